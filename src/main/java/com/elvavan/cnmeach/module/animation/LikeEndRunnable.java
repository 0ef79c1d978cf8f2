package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.R;

/**
 * After the like hand: a shower of petals. Does nothing once the activity has gone.
 */
class LikeEndRunnable implements Runnable {
	final NewAnimationActivity activity;

	LikeEndRunnable(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (NewAnimationActivity.instance != activity) {
			return;
		}
		activity.spawnPetalViews(20, R.drawable.fire1);
	}
}
