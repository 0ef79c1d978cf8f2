package com.elvavan.cnmeach.module.home;

/**
 * Asks for the daily login award a moment after the home page opens.
 */
class RequestLoginAwardRunnable implements Runnable {
	final MainActivity activity;

	RequestLoginAwardRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestLoginAward();
	}
	
}
