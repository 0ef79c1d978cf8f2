package com.elvavan.cnmeach.module.animation;

/**
 * End of the "sorry" (girl) animation. Does nothing once the activity has gone.
 */
class SorryGirlEndRunnable implements Runnable {
	final NewAnimationActivity activity;

	SorryGirlEndRunnable(NewAnimationActivity activity) {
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
