package com.elvavan.cnmeach.module.meet;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * The recharge button of the not-enough-money dialog: closes it and opens the wallet.
 */
class LeftConfirmListener implements View.OnClickListener {
	final XieHouActivity activity;
	final AlertDialogUtil dialog;

	LeftConfirmListener(XieHouActivity activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
