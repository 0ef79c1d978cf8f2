package com.elvavan.cnmeach.module.organization;

import android.view.View;

/**
 * "More" under the organisation list: loads the next page of organisations.
 */
class GetMoreClickListener implements View.OnClickListener {
	final OrganizationActivity activity;

	GetMoreClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestAllOrgs();
	}
}
