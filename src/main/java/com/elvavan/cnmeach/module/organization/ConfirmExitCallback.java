package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirm on the leave-organisation dialog.
 */
class ConfirmExitCallback implements DialogCallback {
	final OrganizationActivity activity;

	ConfirmExitCallback(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestExitOrg();
	}
}
