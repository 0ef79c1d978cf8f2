package com.elvavan.cnmeach.module.home;

/**
 * The organization information arrived: its name and request badge are redrawn.
 */
class OrganizationInfoRunnable implements Runnable {
	final LeftMenuView view;

	OrganizationInfoRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshOrganization();
		view.loadOrganizationNum();
	}
}
