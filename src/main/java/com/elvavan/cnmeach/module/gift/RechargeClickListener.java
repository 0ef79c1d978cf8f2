package com.elvavan.cnmeach.module.gift;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.wallet.MyWallet;

/**
 * Recharge button under the gift list: opens the wallet.
 */
class RechargeClickListener implements View.OnClickListener {
	final GiftCategoryActivity activity;

	RechargeClickListener(GiftCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startMyActivity(new Intent(activity, MyWallet.class));
	}
}
