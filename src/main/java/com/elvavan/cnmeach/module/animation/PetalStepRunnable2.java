package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.R;

/**
 * Second extra burst of petals. Does nothing once the activity has gone.
 */
class PetalStepRunnable2 implements Runnable {
	final NewAnimationActivity activity;

	PetalStepRunnable2(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		activity.spawnPetalViews(30, R.drawable.fire1);
	}
}
