package com.elvavan.cnmeach.module.gift;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the received-gift details when a message arrives.
 */
class ReceiveGiftDetailHandler extends Handler {
	final ReceiveGiftDetailInfoActivity activity;

	ReceiveGiftDetailHandler(ReceiveGiftDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshUi();
	}
}
