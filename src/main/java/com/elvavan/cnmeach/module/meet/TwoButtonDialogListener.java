package com.elvavan.cnmeach.module.meet;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * The recharge button of the not-enough-money dialog: closes it and opens the wallet.
 */
class TwoButtonDialogListener implements DialogCallback {
	final XieHouActivity activity;
	final AlertDialogCreator dialog;

	TwoButtonDialogListener(XieHouActivity activity, AlertDialogCreator dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismissDialog();
		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
