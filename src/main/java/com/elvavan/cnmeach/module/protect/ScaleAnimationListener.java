package com.elvavan.cnmeach.module.protect;

import android.view.View;
import android.view.animation.Animation;

/**
 * The stone stays in place, shown, once it has dropped in.
 */
class ScaleAnimationListener implements Animation.AnimationListener {
	final MadeSincerityStoneActivity activity;
	final View view;

	ScaleAnimationListener(MadeSincerityStoneActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
