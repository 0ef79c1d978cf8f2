package com.elvavan.cnmeach.module.home;

/**
 * Refreshes the More tab once it is shown again.
 */
class MoreFragmentRefreshRunnable implements Runnable {
	final MainActivity activity;

	MoreFragmentRefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.moreFragment != null) {
			activity.moreFragment.onUpdateRequest();
		}
	}
}
