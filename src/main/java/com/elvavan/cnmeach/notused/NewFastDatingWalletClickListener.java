/*
 * On click, dismisses the dialog and then opens the MyWallet screen through the activity's
 * startMyActivity.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class NewFastDatingWalletClickListener implements View.OnClickListener {
	final NewFastDatingActivity2 activity;
	final AlertDialogUtil dialog;

	NewFastDatingWalletClickListener(
			NewFastDatingActivity2 activity,
			AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		Intent it = new Intent(activity, MyWallet.class);
		activity.startMyActivity(it);
	}
}
