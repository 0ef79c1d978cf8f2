package com.elvavan.cnmeach.module.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Shows the free-gold entry in the login award popup while it is still open.
 */
class MoneyWallHandler extends Handler {
	final MainActivity activity;

	MoneyWallHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.firstLoginAwardPopup != null && activity.firstLoginAwardPopup.isShowing()) {
			View freeGold = activity.firstLoginAwardPopup.getContentView().findViewById(R.id.free_get_gold_btn);
			if (freeGold != null) {
				freeGold.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
