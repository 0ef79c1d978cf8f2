package com.elvavan.cnmeach.notused;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Only dismisses the dialog; the activity reference is not used.
 */
class NewFastDatingDismissClickListener implements View.OnClickListener {
	final NewFastDatingActivity2 activity;
	final AlertDialogUtil dialog;

	NewFastDatingDismissClickListener(
			NewFastDatingActivity2 newFastDatingActivity2,
			AlertDialogUtil dialog) {
		this.activity = newFastDatingActivity2;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();

	}
}
