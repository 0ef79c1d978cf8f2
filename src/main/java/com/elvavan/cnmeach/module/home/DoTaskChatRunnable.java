package com.elvavan.cnmeach.module.home;

/**
 * Task shortcut to the chats: once the message tab is shown, its friends page is picked.
 */
class DoTaskChatRunnable implements Runnable {
	final MainActivity activity;

	DoTaskChatRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.chatFragment != null) {
			activity.chatFragment.selectTab(1);
		}
	}
}
