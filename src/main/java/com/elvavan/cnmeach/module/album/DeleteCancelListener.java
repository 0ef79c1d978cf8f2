package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel of the delete-photo confirmation.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
	final PhotoActivity activity;
	final AlertDialogUtil dialog;

	DeleteCancelListener(PhotoActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();

	}
}
