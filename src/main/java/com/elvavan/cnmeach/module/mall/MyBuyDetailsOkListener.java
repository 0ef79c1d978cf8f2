/*
 * Confirm button handler for the delete dialog. It first dismisses the dialog held by dialogUtil,
 * then asks the activity to request deletion of the purchase records.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class MyBuyDetailsOkListener implements DialogInterface.OnClickListener {

	final MyBuyDetailsActivity activity;

	final AlertDialogUtil dialogUtil;

	MyBuyDetailsOkListener(MyBuyDetailsActivity activity, AlertDialogUtil dialogUtil) {
		this.activity = activity;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogUtil.dismissDialog();
		activity.requestDeletePurchases();
	}
}
