/*
 * Connects the shared DialogCallback interface to ProposeActivity; onConfirm is the only method
 * overridden here.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class ProposeDialogCallback implements DialogCallback {
	final ProposeActivity activity;

	ProposeDialogCallback(ProposeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Confirming the dialog sends the proposal.
		activity.submitPropose();
	}
}
