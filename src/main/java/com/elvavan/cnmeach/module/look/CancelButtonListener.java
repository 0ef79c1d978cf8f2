package com.elvavan.cnmeach.module.look;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * The cancel button of the gender filter: closes it.
 */
class CancelButtonListener implements DialogInterface.OnClickListener {
	final NewLookActivity activity;
	final AlertDialogUtil dialog;

	CancelButtonListener(NewLookActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();
	}
}
