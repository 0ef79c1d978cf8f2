package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.R;

/**
 * Flower send, step 4: another spread of hearts. Does nothing once the activity has gone.
 */
class FlowerStep4 implements Runnable {
	final NewAnimationActivity activity;

	FlowerStep4(NewAnimationActivity activity) {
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
