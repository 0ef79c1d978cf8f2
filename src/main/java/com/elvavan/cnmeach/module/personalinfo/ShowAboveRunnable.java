/*
 * Runnable posted after user info loads; it calls showAbove on the receiver's screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

class ShowAboveRunnable implements Runnable {
	final NewFriendInfoEventReceiver receiver;

	ShowAboveRunnable(final NewFriendInfoEventReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.info.showAbove();
	}
}
