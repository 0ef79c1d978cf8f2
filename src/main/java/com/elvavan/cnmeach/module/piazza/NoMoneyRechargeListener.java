package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * The recharge button of the plaza view's not-enough-coins dialog: closes it and opens the wallet.
 */
class NoMoneyRechargeListener implements View.OnClickListener {
	final CopyOfPlazaaaaView plazaView;
	final AlertDialogUtil dialog;

	NoMoneyRechargeListener(CopyOfPlazaaaaView plazaView, AlertDialogUtil dialog) {
		this.plazaView = plazaView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		plazaView.activity.startActivity(new Intent(plazaView.activity, MyWallet.class));
	}
}
