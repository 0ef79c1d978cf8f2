package com.elvavan.cnmeach.module.searchuser;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * The cancel button of the turn-on-location dialog: closes it.
 */
class GpsCancelClickListener implements View.OnClickListener {
	final SetAdvanceSearchConActivity activity;
	final AlertDialogUtil dialog;

	GpsCancelClickListener(SetAdvanceSearchConActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
