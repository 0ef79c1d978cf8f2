package com.elvavan.cnmeach.module.organization;

import android.view.View;

/**
 * A tap on the empty recruiting list asks for its first page again.
 */
class ZhaoMuListClickListener implements View.OnClickListener {
	final OrganizationActivity activity;

	ZhaoMuListClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestZhaoMuList();
	}
}
