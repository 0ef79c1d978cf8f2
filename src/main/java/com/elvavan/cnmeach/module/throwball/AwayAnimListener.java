package com.elvavan.cnmeach.module.throwball;

import android.view.View;
import android.view.animation.Animation;

/**
 * A received ball flies away (caught or passed on): it is hidden and the screen shows the ball
 * state afresh.
 */
class AwayAnimListener implements Animation.AnimationListener {
	final NewThrowBallIndexActivity1 activity;

	AwayAnimListener(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.receiveBallImage.clearAnimation();
		activity.receiveBallImage.setVisibility(View.GONE);
		activity.refreshBallState();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
