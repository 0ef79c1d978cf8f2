/*
 * Rolls a view into place from up and to the left of its parent, growing from 47.5% to full size
 * as it travels.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.Animator;

public class RollInAnimator extends BaseViewAnimator {
	@Override
	protected void prepare(View target) {
		// The parent must be a View for the cast; with a parent right edge of 1080, X runs from
		// -1080 to 0 and Y from -830 to 0.
		getAnimatorAgent().playTogether(new Animator[]{
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "scaleX", .475f, 1f),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "scaleY", .475f, 1f),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX",
						-((View) target.getParent()).getRight(), 0),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY",
						-((View) target.getParent()).getRight() + 250, 0)
		});
	}
}
