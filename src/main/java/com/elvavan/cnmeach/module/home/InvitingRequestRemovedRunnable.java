package com.elvavan.cnmeach.module.home;

/**
 * An invitation went away: the balances are re-read.
 */
class InvitingRequestRemovedRunnable implements Runnable {
	final LeftMenuView view;

	InvitingRequestRemovedRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshGold();
	}
}
