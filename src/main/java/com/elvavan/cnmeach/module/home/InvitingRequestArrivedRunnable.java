package com.elvavan.cnmeach.module.home;

/**
 * An invitation arrived: the balances are re-read.
 */
class InvitingRequestArrivedRunnable implements Runnable {
	final LeftMenuView view;

	InvitingRequestArrivedRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshGold();
	}
}
