/*
 * DialogCallback that, when the user confirms, closes the AlertDialogCreator's dialog and then
 * routes to the MyWallet screen via startMyActivity with an Intent that has no extras.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class GoWalletDialogCallbackAlt implements DialogCallback {

	final WeddingHallActivity activity;
	final AlertDialogCreator alertCreator;

	GoWalletDialogCallbackAlt(WeddingHallActivity activity, AlertDialogCreator alertCreator) {
		this.activity = activity;
		this.alertCreator = alertCreator;
	}

	@Override
	public void onConfirm() {
		alertCreator.dismissDialog();
		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
