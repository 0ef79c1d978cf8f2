package com.elvavan.cnmeach.module.home;

import android.view.View;

/**
 * Someone asked to become an apprentice: the master and apprentice badge shows.
 */
class ApprenticeBegCountRunnable implements Runnable {
	final LeftMenuView view;

	ApprenticeBegCountRunnable(LeftMenuView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.newMasterApprenticeNumText.setVisibility(View.VISIBLE);
	}
}
