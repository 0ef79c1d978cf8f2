package com.elvavan.cnmeach.module.about;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The OK button of the check failed dialog: closes it.
 */
class ErrorCenterKeyListener implements DialogCallback {
	final AboutActivity activity;
	final AlertDialogCreator dialog;

	ErrorCenterKeyListener(AboutActivity activity, AlertDialogCreator dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismissDialog();
	}
}
