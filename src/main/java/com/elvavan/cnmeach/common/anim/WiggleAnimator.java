/*
 * Tilts a view from -2 to 2 degrees of rotation with accelerating timing; reset adds nothing
 * beyond the base class.
 */
package com.elvavan.cnmeach.common.anim;

import android.annotation.TargetApi;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.Animator;

public class WiggleAnimator extends BaseViewAnimator {
	@TargetApi(11)
	@Override
	public void reset(View target) {
		super.reset(target);
	}

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().setInterpolator(new AccelerateInterpolator());
		// Rotation turns about the view's current pivot, which this animator does not set.
		getAnimatorAgent().playTogether(new Animator[] { com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "rotation",
				-2, 2) });
	}
}
