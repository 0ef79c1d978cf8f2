package com.elvavan.cnmeach.module.home;

/**
 * A flower ball arrived: the balances are redrawn.
 */
class HydrangeaBallRunnable implements Runnable {
	final LeftMenuView view;

	HydrangeaBallRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshGold();
	}
}
