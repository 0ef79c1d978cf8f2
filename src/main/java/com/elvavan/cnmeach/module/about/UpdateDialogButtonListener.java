package com.elvavan.cnmeach.module.about;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * The OK button of the already-latest dialog: closes it.
 */
class UpdateDialogButtonListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;
	final AlertDialogUtil dialog;

	UpdateDialogButtonListener(AboutActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();
	}
}
