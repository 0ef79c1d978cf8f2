package com.elvavan.cnmeach.module.animation;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * The "system gives you gold" animation ended: the screen closes.
 */
class SystemGoldAnimationListener extends AnimationListenerAdapter {
	final AnimationActivity activity;

	SystemGoldAnimationListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}
}
