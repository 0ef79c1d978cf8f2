package com.elvavan.cnmeach.module.home;

/**
 * Restores the menu's saved scroll offset.
 */
class ScrollLeftMenuRunnable implements Runnable {
	final LeftMenuView view;

	ScrollLeftMenuRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.scrollView.scrollTo(0, LeftMenuView.preY);
	}
}
