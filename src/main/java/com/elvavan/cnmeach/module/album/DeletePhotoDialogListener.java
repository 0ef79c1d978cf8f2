/*
 * Confirm-button handler of a delete dialog: it closes the dialog, then asks the viewer to delete
 * the photo at the index captured when the dialog was built.
 */
package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DeletePhotoDialogListener implements DialogInterface.OnClickListener {
	final ViewLargerPic viewer;
	final AlertDialogUtil dialog;
	final int position;

	DeletePhotoDialogListener(ViewLargerPic viewLargerPic, AlertDialogUtil dialogUtil, int index) {
		viewer = viewLargerPic;
		dialog = dialogUtil;
		position = index;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismissDialog();
		viewer.deletePhoto(position);
	}
}
