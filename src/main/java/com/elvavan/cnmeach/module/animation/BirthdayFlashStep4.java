package com.elvavan.cnmeach.module.animation;

/**
 * Wave 4 of the birthday flashes: another falling rain of the cake flashes.
 */
class BirthdayFlashStep4 implements Runnable {
	final NewAnimationActivity activity;
	final int[] drawables;

	BirthdayFlashStep4(NewAnimationActivity activity, int[] drawables) {
		this.activity = activity;
		this.drawables = drawables;
	}

	@Override
	public void run() {
		activity.showFlashSetRain(drawables, activity.createRiseAnimationSet(false), false);
	}
}
