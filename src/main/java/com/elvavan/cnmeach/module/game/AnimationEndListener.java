package com.elvavan.cnmeach.module.game;

import android.view.View;
import android.view.animation.Animation;

/**
 * A race view shown with an animation keeps its place when the animation ends.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final RacetrackActivity activity;
	final View view;

	AnimationEndListener(RacetrackActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.showView(view);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
