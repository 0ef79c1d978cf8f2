/*
 * Fades a view in while sliding it from a start offset to an end offset on both axes, with
 * accelerating timing. Offsets come from the constructors, and any offset the chosen constructor
 * does not set stays 0.
 */
package com.elvavan.cnmeach.common.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

public class SlideFadeAnimator extends BaseViewAnimator {
	public SlideFadeAnimator() {
		super();
	}

	public SlideFadeAnimator(float startX, float startY, float endX,
			float endY) {
		super();
		this.endX = endX;
		this.endY = endY;
		this.startX = startX;
		this.startY = startY;
	}

	/**
	 * Hides the view so it matches the first frame of the fade.
	 */
	@Override
	public void reset(View target) {
		super.reset(target);
		ViewHelper.setAlpha(target, 0);

	}

	/**
	 * Start offsets stay 0, so SlideFadeAnimator(0, 100) fades in while moving from the layout
	 * position down 100 px.
	 */
	public SlideFadeAnimator(float endX, float endY) {
		super();
		this.endX = endX;
		this.endY = endY;
	}

	private float startX;
	private float startY;

	private float endX;
	private float endY;

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().setInterpolator(new AccelerateInterpolator());
		getAnimatorAgent().playTogether(
				new Animator[] { com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", 0, 1),
						com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", startY, endY),
						com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX", startX, endX) });
	}
}
