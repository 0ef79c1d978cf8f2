package com.elvavan.cnmeach.module.home;

/**
 * One tick of the day and night switch ring.
 */
class NightSwitchRunnable implements Runnable {
	final MainActivity activity;

	NightSwitchRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tickNightSwitch();
	}
}
