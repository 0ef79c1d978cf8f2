package com.elvavan.cnmeach.module.personalinfo;

import android.view.animation.Animation;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * Restarts a finite repeating animation (the bell) from the start each time it ends.
 */
class RepeatAnimationListener extends AnimationListenerAdapter {
	@Override
	public void onAnimationEnd(Animation animation) {
		animation.reset();
		animation.start();
	}
}
