/*
 * Slides a view in from the left, starting offset leftward by its parent's right coordinate and
 * ending at its layout position; the parent must be a View for the cast.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.Animator;

public class SlideInLeftAnimator extends BaseViewAnimator
{
	@Override
	protected void prepare(View target) {
		getAnimatorAgent().playTogether(new Animator[]{
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX",
						-((View) target.getParent()).getRight(), 0)
		});
	}

}
