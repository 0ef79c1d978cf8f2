/*
 * Runnable that sets the activity's isCdEnd flag to true when it runs.
 */
package com.elvavan.cnmeach.module.marry;

class CdEndTask implements Runnable {
	final WeddingHallActivity activity;

	CdEndTask(WeddingHallActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.isCdEnd = true;
	}
}
