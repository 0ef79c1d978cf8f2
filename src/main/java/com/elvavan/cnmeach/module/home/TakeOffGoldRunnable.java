package com.elvavan.cnmeach.module.home;

/**
 * Gold was spent: the balances are redrawn.
 */
class TakeOffGoldRunnable implements Runnable {
	final LeftMenuView view;

	TakeOffGoldRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshGold();
	}
}
