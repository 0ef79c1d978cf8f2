package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The kicked-out orbit animation ended: the screen closes.
 */
class KickedAnimationListener extends AnimationListenerAdapter {
	final AnimationActivity activity;

	KickedAnimationListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}
}
