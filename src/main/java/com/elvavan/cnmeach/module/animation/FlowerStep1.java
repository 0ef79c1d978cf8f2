package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.R;

/**
 * Flower send, step 1: a burst of hearts. Does nothing once the activity has gone.
 */
class FlowerStep1 implements Runnable {
	final NewAnimationActivity activity;

	FlowerStep1(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		activity.spawnOffsetBurstViews(30, R.drawable.heart_02);
	}
}
