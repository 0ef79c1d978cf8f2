package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "Got it" on a details reminder.
 */
class ReminderDialogListener implements View.OnClickListener {
	final MasterAndApprenticeDetailsActivity activity;
	final AlertDialogUtil dialog;
	final int which;

	ReminderDialogListener(MasterAndApprenticeDetailsActivity activity, AlertDialogUtil dialog, int which) {
		this.activity = activity;
		this.dialog = dialog;
		this.which = which;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
