package com.elvavan.cnmeach.module.home;

/**
 * A favourite changed: the menu's profile block is redrawn.
 */
class FavoriteMessageRunnable implements Runnable {
	final LeftMenuView view;

	FavoriteMessageRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
