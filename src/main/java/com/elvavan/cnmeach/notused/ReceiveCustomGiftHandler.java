/*
 * Handles loading messages for the custom-gift screen by what: 0 shows the loading progress once,
 * 1 hides it and cancels the activity's handler messages, 2 only hides it.
 */
package com.elvavan.cnmeach.notused;

import android.os.Handler;
import android.os.Message;

class ReceiveCustomGiftHandler extends Handler {
	final ReceiveCustomGiftAcitivty activity;

	ReceiveCustomGiftHandler(ReceiveCustomGiftAcitivty receiveCustomGiftAcitivty) {
		this.activity = receiveCustomGiftAcitivty;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x00:
			// pendingRequest blocks showing the progress again while it is set; this handler sets
			// it but never clears it.
			if (!activity.pendingRequest) {
				activity.pendingRequest = true;
				activity.showLoadingProgress();
			}
			break;
		case 1:
			activity.hideLoading();
			activity.cancelHandlerMessages();
			break;
		case 2:
			activity.hideLoading();
			break;
		}
	}
}
