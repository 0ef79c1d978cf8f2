package com.elvavan.cnmeach.module.home;

/**
 * A flower ball message arrived: the balances are redrawn.
 */
class HydrangeaBallMsgRunnable implements Runnable {
	final LeftMenuView view;

	HydrangeaBallMsgRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshGold();
	}
}
