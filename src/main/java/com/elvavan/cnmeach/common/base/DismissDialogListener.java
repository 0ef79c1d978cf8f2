/*
 * Dialog click listener that ignores which button was pressed and asks the stored BaseActivity to
 * dismiss its dialog.
 */
package com.elvavan.cnmeach.common.base;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DismissDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dialogDismiss();
	}
}
