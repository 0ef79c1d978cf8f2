/*
 * Dismisses buySuccessDialog before starting MyWallet. With FLAG_ACTIVITY_CLEAR_TOP, when a
 * MyWallet is already in the task, the activities above it are closed instead of a further copy
 * being stacked on top.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * As PropsBuyPropWalletListener, but for buySuccessDialog: close it, then open MyWallet with
 * CLEAR_TOP.
 */
class PropsBuyPropWalletDialogListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropWalletDialogListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.buySuccessDialog.dismissDialog();

		Intent intent = new Intent(activity, MyWallet.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startMyActivity(intent);
	}
}
