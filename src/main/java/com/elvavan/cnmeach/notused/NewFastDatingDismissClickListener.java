/*
 * On click, only dismisses the dialog given at construction; onClick does not use the stored
 * activity.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class NewFastDatingDismissClickListener implements View.OnClickListener {
	final NewFastDatingActivity2 activity;
	final AlertDialogUtil dialog;

	NewFastDatingDismissClickListener(
			NewFastDatingActivity2 activity,
			AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();

	}
}
