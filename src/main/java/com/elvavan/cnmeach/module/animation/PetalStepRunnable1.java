package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.R;

/**
 * First extra burst of petals. Does nothing once the activity has gone.
 */
class PetalStepRunnable1 implements Runnable {
	final NewAnimationActivity activity;

	PetalStepRunnable1(NewAnimationActivity activity) {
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
