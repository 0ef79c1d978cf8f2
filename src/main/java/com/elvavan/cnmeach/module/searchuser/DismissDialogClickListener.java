/*
 * Closes the given AlertDialogUtil when a button of the dialog is pressed, whatever button index
 * is passed in.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final SearchUserActivity activity;
	final AlertDialogUtil dialog;

	DismissDialogClickListener(SearchUserActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialog.dismissDialog();
	}
}
