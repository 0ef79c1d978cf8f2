package com.elvavan.cnmeach.module.home;

/**
 * The user's own information arrived: the menu shows it.
 */
class GetMyInfoRunnable implements Runnable {
	final LeftMenuView view;

	GetMyInfoRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
