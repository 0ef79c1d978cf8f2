package com.elvavan.cnmeach.module.about;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * The OK button of the already-latest dialog: closes it.
 */
class LatestVersionCenterKeyListener implements DialogCallback {
	final AboutActivity activity;
	final AlertDialogCreator dialog;

	LatestVersionCenterKeyListener(AboutActivity activity, AlertDialogCreator dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismissDialog();
	}
}
