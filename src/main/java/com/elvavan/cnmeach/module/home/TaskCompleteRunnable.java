package com.elvavan.cnmeach.module.home;

/**
 * A task was completed: the medal shop badge is re-read.
 */
class TaskCompleteRunnable implements Runnable {
	final LeftMenuView view;

	TaskCompleteRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.loadMedalShopsNum();
	}
}
