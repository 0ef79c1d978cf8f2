package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Closes the dialog before opening the wallet screen from the activity.
 */
class NewFastDatingWalletClickListener implements View.OnClickListener {
	final NewFastDatingActivity2 activity;
	final AlertDialogUtil dialog;

	NewFastDatingWalletClickListener(
			NewFastDatingActivity2 newFastDatingActivity2,
			AlertDialogUtil alertDialog) {
		this.activity = newFastDatingActivity2;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		Intent it = new Intent(activity, MyWallet.class);
		activity.startMyActivity(it);
	}
}
