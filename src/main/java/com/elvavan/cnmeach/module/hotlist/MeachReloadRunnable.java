/*
 * Runnable that rebuilds the fragment's rank request with an empty area string and then shows
 * loading progress.
 */
package com.elvavan.cnmeach.module.hotlist;

class MeachReloadRunnable implements Runnable {

	final MeachFragment fragment;

	MeachReloadRunnable(MeachFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.buildRankRequest(true, "");
		fragment.mActivity.showLoadingProgress();
	}
}
