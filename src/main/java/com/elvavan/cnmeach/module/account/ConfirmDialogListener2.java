package com.elvavan.cnmeach.module.account;

import android.app.Dialog;
import android.view.View;

/**
 * "No" of the send-the-code-to-this-number dialog: closes it.
 */
class ConfirmDialogListener2 implements View.OnClickListener {
	final BindPhoneActivity activity;
	final Dialog dialog;

	ConfirmDialogListener2(BindPhoneActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
