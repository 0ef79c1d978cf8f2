package com.elvavan.cnmeach.module.home;

/**
 * A secretary message arrived: the menu's profile block is redrawn.
 */
class SecretaryMessageRunnable implements Runnable {
	final LeftMenuView view;

	SecretaryMessageRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
