package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "OK" on the create-organisation failure dialog.
 */
class CreateFailDismissListener implements View.OnClickListener {
	final AlertDialogUtil dialog;

	CreateFailDismissListener(AlertDialogUtil dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
