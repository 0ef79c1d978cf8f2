/*
 * Posts AnimationUtils.hideTask to AnimationUtils.handler to run 2000 ms after the animation
 * starts; the repeat and end callbacks do nothing.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.view.animation.Animation;

final class DelayedStartAnimationListener implements Animation.AnimationListener {
	public void onAnimationStart(Animation animation) {
		AnimationUtils.handler.postDelayed(AnimationUtils.hideTask, 2000L);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}
}
