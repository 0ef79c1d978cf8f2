package com.elvavan.cnmeach.module.animation;

import android.view.View;
import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * Hides the particle view when its animation ends.
 */
class LaunchHideListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;
	final View view;

	LaunchHideListener(NewAnimationActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.setVisibility(View.GONE);
	}
}
