package com.elvavan.cnmeach.module.animation;

import android.os.Handler;
import android.os.Message;

/**
 * Timer of the gold egg screen: message 0 ends it.
 */
class EggHandlerCallback extends Handler {
	final NewAnimationActivity activity;

	EggHandlerCallback(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// The egg's time ran out (or its result was shown long enough).
			activity.finishAnimation();
		}
	}
}
