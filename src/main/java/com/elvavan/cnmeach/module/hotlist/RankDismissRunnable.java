/*
 * Runnable that closes RankActivity's loading progress.
 */
package com.elvavan.cnmeach.module.hotlist;

class RankDismissRunnable implements Runnable {

	final RankActivity activity;

	RankDismissRunnable(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoadingProgress();
	}
}
