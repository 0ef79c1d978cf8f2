/*
 * Callback for a wedding hall frame animation. onStart clears activity.animationFinished. onFinish
 * sets thirdAnimView's background to ceremony_interactive_time_01 and sets the flag to true,
 * marking the animation as ended.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.frame.FrameAnimator;

class WeddingHallFourthAnimationListener implements FrameAnimator.FrameCallback {
	final WeddingHallActivity activity;

	WeddingHallFourthAnimationListener(WeddingHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.animationFinished = false;
	}

	@Override
	public void onFinish() {
		activity.thirdAnimView
				.setBackgroundResource(R.drawable.ceremony_interactive_time_01);
		activity.animationFinished = true;
	}

}
