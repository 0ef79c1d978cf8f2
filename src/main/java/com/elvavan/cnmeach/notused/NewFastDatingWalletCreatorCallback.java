/*
 * Dialog callback that, on confirm, dismisses the creator's dialog and opens the MyWallet screen
 * through startMyActivity on the held activity; onConfirm is the only method defined here.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class NewFastDatingWalletCreatorCallback implements DialogCallback {
	final NewFastDatingActivity2 activity;
	final AlertDialogCreator creator;

	NewFastDatingWalletCreatorCallback(
			NewFastDatingActivity2 activity,
			AlertDialogCreator creator) {
		this.activity = activity;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		creator.dismissDialog();
		Intent it = new Intent(activity, MyWallet.class);
		activity.startMyActivity(it);
	}

}
