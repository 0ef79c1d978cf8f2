/*
 * Slides a view rightward from its layout position by a distance equal to its parent's right
 * coordinate; the parent must be a View for the cast.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.Animator;

public class SlideInRightAnimator extends BaseViewAnimator {
	@Override
	protected void prepare(View target) {
		getAnimatorAgent().playTogether(new Animator[] { com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX",
				0, ((View)target.getParent()).getRight()) });
		
	}
	

}
