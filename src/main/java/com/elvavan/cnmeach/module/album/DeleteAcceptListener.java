package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * OK of the delete-photo confirmation: the photo goes.
 */
class DeleteAcceptListener implements DialogInterface.OnClickListener {
	final PhotoActivity activity;
	final AlertDialogUtil dialog;
	final int position;

	DeleteAcceptListener(PhotoActivity activity, AlertDialogUtil dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();
		activity.deletePhotoAt(position);
	}
}
