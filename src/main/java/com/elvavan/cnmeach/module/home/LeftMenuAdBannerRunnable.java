package com.elvavan.cnmeach.module.home;

/**
 * The menu ad banner changed: the honor light count is re-read.
 */
class LeftMenuAdBannerRunnable implements Runnable {
	final LeftMenuView view;

	LeftMenuAdBannerRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.loadLightHonorCount();
	}
}
