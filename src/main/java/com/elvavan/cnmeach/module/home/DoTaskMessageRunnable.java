package com.elvavan.cnmeach.module.home;

/**
 * Task shortcut to the message list: once the message tab is shown, its first page is picked.
 */
class DoTaskMessageRunnable implements Runnable {
	final MainActivity activity;

	DoTaskMessageRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.chatFragment != null) {
			activity.chatFragment.selectTab(0);
		}
	}
}
