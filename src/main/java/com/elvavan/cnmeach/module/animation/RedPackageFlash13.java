package com.elvavan.cnmeach.module.animation;

/**
 * Flash 13 of the red package rain (see showRedPackage; AnimationStarter is the sixth): one more wave of
 * flashes, rising or falling as the egg says.
 */
class RedPackageFlash13 implements Runnable {
	final NewAnimationActivity activity;
	final int[] drawables;

	RedPackageFlash13(NewAnimationActivity activity, int[] drawables) {
		this.activity = activity;
		this.drawables = drawables;
	}

	@Override
	public void run() {
		boolean up = activity.goldEgg != null && activity.goldEgg.isGoingUp();
		activity.showFlashSetRain(drawables, activity.createRiseAnimationSet(up), up);
	}
}
