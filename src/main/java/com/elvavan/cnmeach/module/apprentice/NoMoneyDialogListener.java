package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Not enough money to end the relation: opens the wallet.
 */
class NoMoneyDialogListener implements DialogCallback {
	final MasterAndApprenticeDetailsActivity activity;

	NoMoneyDialogListener(MasterAndApprenticeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
