package com.elvavan.cnmeach.module.home;

/**
 * A left message arrived: the menu's profile block is redrawn.
 */
class LeaveMessageRunnable implements Runnable {
	final LeftMenuView view;

	LeaveMessageRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
