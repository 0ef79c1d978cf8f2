package com.elvavan.cnmeach.module;

import android.os.Handler;
import android.os.Message;

/**
 * Timer of the operation dialog: message 0 is the one-second countdown tick, message 3 the timeout
 * of the online notice, which closes it as the right button does.
 */
class DialogHandler extends Handler {

	final DialogOperationActivity activity;

	DialogHandler(DialogOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateCountdown(null);
			break;
		case 3:
			activity.finishWithResult(102);
			break;
		default:
			break;
		}
	}
}
