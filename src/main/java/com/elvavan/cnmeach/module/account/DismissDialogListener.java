/*
 * Click listener for an AlertDialogUtil dialog. Any button dismisses the dialog through the same
 * util instance, because which is never checked.
 */
package com.elvavan.cnmeach.module.account;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final AlertDialogUtil dialogUtil;

	final GetAccountActivity activity;

	DismissDialogListener(GetAccountActivity getAccountActivity,
			AlertDialogUtil dialogUtil2) {
		activity = getAccountActivity;
		dialogUtil = dialogUtil2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogUtil.dismissDialog();
	}
}
