/*
 * Click listener that closes the dialog owned by its AlertDialogUtil when tapped and does nothing
 * else to the activity or its state.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class CloseDialogClickListener implements View.OnClickListener {
	final AlertDialogUtil alertUtil;
	final WeddingHallActivity activity;

	CloseDialogClickListener(WeddingHallActivity activity, AlertDialogUtil alert) {
		this.activity = activity;
		this.alertUtil = alert;
	}

	public void onClick(View v) {
		alertUtil.dismissDialog();
	}
}
