/*
 * Click listener that dismisses its AlertDialogUtil dialog and then launches the MyWallet screen
 * through startMyActivity, keeping the dismiss-before-navigate order.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class GoWalletDialogClickListener implements View.OnClickListener {

	final WeddingHallActivity activity;
	final AlertDialogUtil alertUtil;

	GoWalletDialogClickListener(WeddingHallActivity activity, AlertDialogUtil alert) {
		this.activity = activity;
		this.alertUtil = alert;
	}

	public void onClick(View v) {
		alertUtil.dismissDialog();
		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
