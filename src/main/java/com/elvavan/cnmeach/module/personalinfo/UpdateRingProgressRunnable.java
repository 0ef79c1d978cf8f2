/*
 * Runnable that calls updateRingProgress on the NewFriendInfo screen each time it runs.
 */
package com.elvavan.cnmeach.module.personalinfo;

class UpdateRingProgressRunnable implements Runnable {
	final NewFriendInfo info;

	UpdateRingProgressRunnable(final NewFriendInfo info) {
		this.info = info;
	}

	@Override
	public void run() {
		info.updateRingProgress();
	}
}
