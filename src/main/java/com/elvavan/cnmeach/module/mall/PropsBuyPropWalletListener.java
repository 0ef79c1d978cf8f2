package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Closes noMoneyDialog and opens MyWallet; CLEAR_TOP reuses an existing wallet screen in the task.
 */
class PropsBuyPropWalletListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropWalletListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noMoneyDialog.dismissDialog();
		Intent intent = new Intent(activity, MyWallet.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startMyActivity(intent);
	}
}
