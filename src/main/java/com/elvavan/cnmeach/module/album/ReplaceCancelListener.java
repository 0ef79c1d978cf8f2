package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel of the replace-photo confirmation.
 */
class ReplaceCancelListener implements DialogInterface.OnClickListener {
	final PhotoActivity activity;
	final AlertDialogUtil dialog;

	ReplaceCancelListener(PhotoActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();

	}
}
