package com.elvavan.cnmeach.module.animation;

/**
 * Wave 5 of the birthday flashes: another falling rain of the cake flashes.
 */
class BirthdayFlashStep5 implements Runnable {
	final NewAnimationActivity activity;
	final int[] drawables;

	BirthdayFlashStep5(NewAnimationActivity activity, int[] drawables) {
		this.activity = activity;
		this.drawables = drawables;
	}

	@Override
	public void run() {
		activity.showFlashSetRain(drawables, activity.createRiseAnimationSet(false), false);
	}
}
