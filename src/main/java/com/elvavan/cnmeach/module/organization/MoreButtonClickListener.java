package com.elvavan.cnmeach.module.organization;

import android.view.View;

/**
 * "More" at the bottom of one's organisation: opens the operations menu.
 */
class MoreButtonClickListener implements View.OnClickListener {
	final OrganizationActivity activity;

	MoreButtonClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showOrgMenu();
	}
}
