package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * The hug and kiss points keep moving: each run starts again when it ends, until the screen stops
 * its animations.
 */
class LoopAnimationListener implements Animation.AnimationListener {
	final MadeSincerityStoneActivity activity;
	final View view;
	final AnimationSet set;

	LoopAnimationListener(MadeSincerityStoneActivity activity, View view, AnimationSet set) {
		this.activity = activity;
		this.view = view;
		this.set = set;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startLoopAnimation(view, set);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
