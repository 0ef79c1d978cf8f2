package com.elvavan.cnmeach.module.album;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class ViewerDialogDismissListener implements DialogInterface.OnClickListener {
	final ViewLargerPic viewer;
	final AlertDialogUtil dialog;

	/**
	 * Only dismisses the dialog; which button was pressed is ignored.
	 */
	ViewerDialogDismissListener(ViewLargerPic viewLargerPic, AlertDialogUtil a) {
		viewer = viewLargerPic;
		dialog = a;
	}

	@Override
	public void onClick(DialogInterface dialog1, int which) {
		dialog.dismissDialog();
	}
}
