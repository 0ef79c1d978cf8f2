package com.elvavan.cnmeach.module.home;

/**
 * The user's own information was saved: the menu shows it.
 */
class UploadMyInfoRunnable implements Runnable {
	final LeftMenuView view;

	UploadMyInfoRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshUserInfo();
	}
}
