package com.elvavan.cnmeach.module.animation;

/**
 * Flower send, step 6: the hearts go. Does nothing once the activity has gone.
 */
class FlowerStep6 implements Runnable {
	final NewAnimationActivity activity;

	FlowerStep6(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		activity.hideSpawnedViews();
	}
}
