package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * OK of the "subscription bought" dialog: closes it.
 */
class BuySuccessDialogListener implements View.OnClickListener {
	final SettingSubscribeNoticeActivity activity;
	final AlertDialogUtil dialog;

	BuySuccessDialogListener(SettingSubscribeNoticeActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
