/*
 * DialogCallback whose confirm action dismisses the AlertDialogCreator's dialog first and then
 * starts MyWallet through the activity's startMyActivity, using a plain Intent that carries no
 * extras at all.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class GoWalletDialogCallback implements DialogCallback {
	final AlertDialogCreator alertCreator;
	final WeddingHallActivity activity;

	GoWalletDialogCallback(WeddingHallActivity activity, AlertDialogCreator alertCreator) {
		this.activity = activity;
		this.alertCreator = alertCreator;
	}

	@Override
	public void onConfirm() {
		alertCreator.dismissDialog();

		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
