package com.elvavan.cnmeach.module.throwball;

import android.view.View;
import android.view.animation.Animation;

/**
 * While a received ball waits to be caught it keeps bouncing: after rising it drops again.
 */
class UpAnimListener implements Animation.AnimationListener {
	final NewThrowBallIndexActivity1 activity;

	UpAnimListener(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.receiveBallImage.getVisibility() == View.VISIBLE && activity.receiveBallImage.isShown()) {
			activity.ballDownAnim.reset();
			activity.receiveBallImage.startAnimation(activity.ballDownAnim);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
