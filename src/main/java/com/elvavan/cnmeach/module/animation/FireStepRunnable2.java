package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.R;

/**
 * Second extra burst of fire particles of the festival animation. Does nothing once the activity has gone.
 */
class FireStepRunnable2 implements Runnable {
	final NewAnimationActivity activity;

	FireStepRunnable2(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		activity.spawnFireViews(30, R.drawable.fire1);
	}
}
