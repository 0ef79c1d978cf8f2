/*
 * Runnable that sets the activity's isHeliCdEnd flag to true when it runs.
 */
package com.elvavan.cnmeach.module.marry;

class HeliCdEndTask implements Runnable {
	final WeddingHallActivity activity;

	HeliCdEndTask(WeddingHallActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.isHeliCdEnd = true;
	}
}
