package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.R;

/**
 * Flower send, step 2: a spread of hearts. Does nothing once the activity has gone.
 */
class FlowerStep2 implements Runnable {
	final NewAnimationActivity activity;

	FlowerStep2(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		activity.spawnSpreadBurstViews(30, R.drawable.heart_02);
	}
}
