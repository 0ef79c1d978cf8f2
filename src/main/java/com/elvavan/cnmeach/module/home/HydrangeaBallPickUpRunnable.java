package com.elvavan.cnmeach.module.home;

/**
 * A flower ball was picked up: the balances are redrawn.
 */
class HydrangeaBallPickUpRunnable implements Runnable {
	final LeftMenuView view;

	HydrangeaBallPickUpRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshGold();
	}
}
