/*
 * Dialog button handler that dismisses the dialog owned by the given AlertDialogUtil and does
 * nothing else, so no deletion of purchase records is requested.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class MyBuyDetailsCancelListener implements DialogInterface.OnClickListener {

	final MyBuyDetailsActivity activity;

	final AlertDialogUtil dialogUtil;

	MyBuyDetailsCancelListener(MyBuyDetailsActivity activity, AlertDialogUtil dialogUtil) {
		this.activity = activity;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The DialogInterface argument is ignored; the dismissal goes through dialogUtil instead.
		dialogUtil.dismissDialog();
	}
}
