/*
 * Click listener that dismisses the dialog from its AlertDialogUtil and then opens MyWallet
 * through the activity's startMyActivity, so the dialog closes before the navigation starts.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class GoWalletClickListener implements View.OnClickListener {

	final WeddingHallActivity activity;
	final AlertDialogUtil alertUtil;

	GoWalletClickListener(WeddingHallActivity activity, AlertDialogUtil alert) {
		this.activity = activity;
		this.alertUtil = alert;
	}

	public void onClick(View v) {
		alertUtil.dismissDialog();

		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
