package com.elvavan.cnmeach.module.home;

/**
 * Logged in: the menu shows the account and its counts.
 */
class LoginSuccessRunnable implements Runnable {
	final LeftMenuView view;

	LoginSuccessRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
		view.loadMedalShopsNum();
		view.loadOrganizationNum();
		view.loadFamousHallNum();
	}
}
