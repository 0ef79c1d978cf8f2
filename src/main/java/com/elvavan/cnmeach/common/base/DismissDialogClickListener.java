/*
 * Dialog button listener that closes the dialog through the owning BaseActivity's dialogDismiss
 * for any button, not through the passed dialog.
 */
package com.elvavan.cnmeach.common.base;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DismissDialogClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dialogDismiss();
	}
}
