/*
 * Confirm handler for the activity's shared confirm dialog: it resets the activity's dialog state
 * first, then dismisses confirmDialog.
 */
package com.elvavan.cnmeach.module.notice;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class CloseDialogCallback implements DialogCallback {

	final OfflineMsgActivity activity;

	CloseDialogCallback(OfflineMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.resetDialogState();
		activity.confirmDialog.dismissDialog();
	}
}
