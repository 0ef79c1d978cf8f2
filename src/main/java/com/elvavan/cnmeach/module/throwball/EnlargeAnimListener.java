package com.elvavan.cnmeach.module.throwball;

import android.view.View;
import android.view.animation.Animation;

/**
 * The thrown ball flies off the screen: when it is gone the view is hidden and the screen is no
 * longer animating.
 */
class EnlargeAnimListener implements Animation.AnimationListener {
	final NewThrowBallIndexActivity1 activity;
	final View view;

	EnlargeAnimListener(NewThrowBallIndexActivity1 activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
		activity.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
