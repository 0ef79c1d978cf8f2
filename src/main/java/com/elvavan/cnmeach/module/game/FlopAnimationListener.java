package com.elvavan.cnmeach.module.game;

import android.view.View;
import android.view.animation.Animation;

/**
 * A dealt card shows as soon as it starts sliding and stays in its cell when it arrives.
 */
class FlopAnimationListener implements Animation.AnimationListener {
	final ChooiceCardActivity activity;
	final View view;

	FlopAnimationListener(ChooiceCardActivity activity, View view) {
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
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
