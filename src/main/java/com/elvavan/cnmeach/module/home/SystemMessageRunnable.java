package com.elvavan.cnmeach.module.home;

/**
 * A system message arrived: the menu's profile block is redrawn.
 */
class SystemMessageRunnable implements Runnable {
	final LeftMenuView view;

	SystemMessageRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
