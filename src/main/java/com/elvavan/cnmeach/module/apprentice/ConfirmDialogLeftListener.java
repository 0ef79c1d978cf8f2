package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Confirms ending the relation: with one's master (1) or with an apprentice (2).
 */
class ConfirmDialogLeftListener implements View.OnClickListener {
	final MasterAndApprenticeDetailsActivity activity;
	final int which;
	final AlertDialogUtil dialog;

	ConfirmDialogLeftListener(MasterAndApprenticeDetailsActivity activity, int which, AlertDialogUtil dialog) {
		this.activity = activity;
		this.which = which;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		if (which == MasterAndApprenticeDetailsActivity.DIALOG_QUERY_FIRE_MASTER) {
			activity.requestFireMaster();
		} else if (which == MasterAndApprenticeDetailsActivity.DIALOG_QUERY_FIRE_APPRENTICE) {
			activity.requestFireApprentice();
		}
	}
}
