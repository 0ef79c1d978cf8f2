package com.elvavan.cnmeach.module.animation;

/**
 * Posted to run later; starts the rise animation over the given indices.
 */
class AnimationStarter implements Runnable {
	final NewAnimationActivity activity;
	final int[] indices;

	AnimationStarter(NewAnimationActivity activity, int[] indices) {
		this.activity = activity;
		this.indices = indices;
	}

	@Override
	public void run() {
		// isGoingUp() is read twice, once to build the animation set and once as the direction
		// flag, so both calls must agree.
		this.activity.showFlashSetRain(this.indices,
				this.activity.createRiseAnimationSet(this.activity.goldEgg
						.isGoingUp()), this.activity.goldEgg.isGoingUp());
	}
}
