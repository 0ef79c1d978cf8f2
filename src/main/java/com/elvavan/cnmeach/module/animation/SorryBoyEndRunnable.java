package com.elvavan.cnmeach.module.animation;

/**
 * End of the "sorry" (boy) animation. Does nothing once the activity has gone.
 */
class SorryBoyEndRunnable implements Runnable {
	final NewAnimationActivity activity;

	SorryBoyEndRunnable(NewAnimationActivity activity) {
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
