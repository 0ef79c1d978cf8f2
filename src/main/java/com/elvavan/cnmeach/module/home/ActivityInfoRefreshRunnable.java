package com.elvavan.cnmeach.module.home;

/**
 * Activity information changed: the hall of fame badge is re-read.
 */
class ActivityInfoRefreshRunnable implements Runnable {
	final LeftMenuView view;

	ActivityInfoRefreshRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.loadFamousHallNum();
	}
}
