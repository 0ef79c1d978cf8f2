package com.elvavan.cnmeach.module.animation;

/**
 * Flower send, step 7: the animation ends. Does nothing once the activity has gone.
 */
class FlowerStep7 implements Runnable {
	final NewAnimationActivity activity;

	FlowerStep7(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		activity.finishAnimation();
	}
}
