/*
 * Click listener whose only action is to dismiss the dialog held by the AlertDialogUtil it was
 * built with; the activity is left as it is.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class CancelDialogClickListener implements View.OnClickListener {
	final AlertDialogUtil alertUtil;
	final WeddingHallActivity activity;

	CancelDialogClickListener(WeddingHallActivity activity, AlertDialogUtil alert) {
		this.activity = activity;
		this.alertUtil = alert;
	}

	public void onClick(View v) {
		alertUtil.dismissDialog();
	}

}
