/*
 * Runnable that closes the loading progress on the activity held by the given MeachFragment.
 */
package com.elvavan.cnmeach.module.hotlist;

class MeachDismissLoadingRunnable implements Runnable {

	final MeachFragment fragment;

	MeachDismissLoadingRunnable(MeachFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.mActivity.dismissLoadingProgress();
	}
}
