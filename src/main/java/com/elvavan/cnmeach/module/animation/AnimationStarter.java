package com.elvavan.cnmeach.module.animation;

/**
 * Posted to run later; starts the rise animation with the given drawables.
 */
class AnimationStarter implements Runnable {
	final NewAnimationActivity activity;
	final int[] drawables;

	AnimationStarter(NewAnimationActivity activity, int[] drawables) {
		this.activity = activity;
		this.drawables = drawables;
	}

	@Override
	public void run() {
		// isGoingUp() is read twice, once to build the animation set and once as the direction
		// flag, so both calls must agree.
		this.activity.showFlashSetRain(this.drawables,
				this.activity.createRiseAnimationSet(this.activity.goldEgg
						.isGoingUp()), this.activity.goldEgg.isGoingUp());
	}
}
