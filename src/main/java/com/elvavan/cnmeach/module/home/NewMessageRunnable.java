package com.elvavan.cnmeach.module.home;

/**
 * A new message arrived: the menu's profile block is redrawn.
 */
class NewMessageRunnable implements Runnable {
	final LeftMenuView view;

	NewMessageRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
