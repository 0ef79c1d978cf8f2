package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * Sign-in button of one's organisation: signs in for today.
 */
class DatingButtonClickListener implements View.OnClickListener {
	final OrganizationActivity activity;

	DatingButtonClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (App.isSendDataEnable()) {
			activity.showLoadingProgress();
			activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_ORGANIZATION_SIGNED));
		}
	}
}
