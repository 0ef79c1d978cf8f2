package com.elvavan.cnmeach.module.personalinfo;

/**
 * Calls showAbove on the owning screen once the delay after the user info load has passed.
 */
class ShowAboveRunnable implements Runnable {
	final NewFriendInfoEventReceiver outer;

	ShowAboveRunnable(final NewFriendInfoEventReceiver outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.info.showAbove();
	}
}
