package com.elvavan.cnmeach.common.base;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.NewRechageActivity;

/**
 * "Recharge" in the not-enough-money dialog opens the recharge screen.
 */
class NotEnoughMoneyListener implements DialogCallback {
	final BaseActivity activity;

	NotEnoughMoneyListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startMyActivity(new Intent(activity, NewRechageActivity.class));
	}
}
