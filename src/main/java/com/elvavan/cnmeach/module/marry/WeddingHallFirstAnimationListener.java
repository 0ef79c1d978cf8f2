/*
 * Callback for a wedding hall frame animation. onStart clears activity.animationFinished. onFinish
 * sets firstAnimView's background to ceremony_interactive_time_01 and sets the flag to true, so
 * the activity can tell the animation has ended.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.frame.FrameAnimator;

class WeddingHallFirstAnimationListener implements FrameAnimator.FrameCallback {
	final WeddingHallActivity activity;

	WeddingHallFirstAnimationListener(WeddingHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.animationFinished = false;
	}

	@Override
	public void onFinish() {
		activity.firstAnimView
				.setBackgroundResource(R.drawable.ceremony_interactive_time_01);
		activity.animationFinished = true;
	}
}
