/*
 * Runnable that calls updateCountdown on the NewFriendInfo screen each time it runs.
 */
package com.elvavan.cnmeach.module.personalinfo;

class UpdateCountdownRunnable implements Runnable {
	final NewFriendInfo info;

	UpdateCountdownRunnable(final NewFriendInfo info) {
		this.info = info;
	}

	@Override
	public void run() {
		info.updateCountdown();
	}
}
