package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The UFO flew past: the animation ends.
 */
class UfoListener extends AnimationListenerAdapter {
	final NewAnimationActivity activity;

	UfoListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finishAnimation();
	}
}
