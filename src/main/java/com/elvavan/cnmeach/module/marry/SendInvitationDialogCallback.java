/*
 * On confirm, opens the buy popup on SendInvitationActivity and then dismisses the dialog held by
 * the activity's dialogCreator.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class SendInvitationDialogCallback implements DialogCallback {
	final SendInvitationActivity activity;

	SendInvitationDialogCallback(SendInvitationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.showBuyPopup();
		activity.dialogCreator.dismissDialog();
	}
}
