package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Button of the missed-sign-in notice: asks to make up the missed sign-in.
 */
class DialogCenterCallback implements DialogCallback {
	final OrganizationActivity activity;

	DialogCenterCallback(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestSignRepair();
	}
}
