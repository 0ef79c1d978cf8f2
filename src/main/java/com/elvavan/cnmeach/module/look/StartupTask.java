package com.elvavan.cnmeach.module.look;

/**
 * Asks for the first page of users a moment after the page opens.
 */
class StartupTask implements Runnable {
	final NewLookActivity activity;

	StartupTask(NewLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestUserList();
	}
}
