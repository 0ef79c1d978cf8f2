/*
 * Moves a view vertically through caller-given translationY keyframes with accelerating timing,
 * keeping it opaque.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

public class SlideYAnimator extends SlideFadeAnimator {
	public SlideYAnimator(float... values) {
		super();
		this.values = values;
	}

	private float[] values;

	@Override
	public void reset(View target) {
		// The inherited reset sets alpha to 0, so alpha is set back to 1 after it; swapping the
		// two calls would leave the view hidden.
		super.reset(target);
		ViewHelper.setAlpha(target, 1);

	}

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().setInterpolator(new AccelerateInterpolator());
		getAnimatorAgent().playTogether(
				new Animator[] { com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY",
						values) });
	}
}
