package com.elvavan.cnmeach.module.home;

/**
 * Redraws the menu's profile block.
 */
class RefreshRunnable implements Runnable {
	final LeftMenuView view;

	RefreshRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
