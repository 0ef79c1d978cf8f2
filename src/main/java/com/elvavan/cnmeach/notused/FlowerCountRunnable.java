/*
 * Adds one to the activity's cardIndex and reposts itself on uiHandler every 500 ms, so it keeps
 * running until removed from that handler.
 */
package com.elvavan.cnmeach.notused;

class FlowerCountRunnable implements Runnable {
	final NewFastDatingActivity2 activity;

	FlowerCountRunnable(NewFastDatingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.cardIndex % 2 == 0) {
		}
		activity.cardIndex++;
		activity.uiHandler.postDelayed(this, 500);
	}
}
