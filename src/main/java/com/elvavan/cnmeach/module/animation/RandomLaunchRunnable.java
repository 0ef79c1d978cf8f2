package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows a particle view once its slot delay ran out and starts its animation (the matching hide
 * listener hides it at the end).
 */
class RandomLaunchRunnable implements Runnable {
	final NewAnimationActivity activity;
	final View view;
	final Animation animation;

	RandomLaunchRunnable(NewAnimationActivity activity, View view, Animation animation) {
		this.activity = activity;
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void run() {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
