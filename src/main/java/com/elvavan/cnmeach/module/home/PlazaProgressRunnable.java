package com.elvavan.cnmeach.module.home;

/**
 * One tick of the plaza tab's loading ring.
 */
class PlazaProgressRunnable implements Runnable {
	final MainActivity activity;

	PlazaProgressRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tickPlazaProgress();
	}
}
