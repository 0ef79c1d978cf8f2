/*
 * Dispatches on msg.what: 0 broadcasts NOTIFY_SERVICE_NEED_SHOW_ALERT_DIALOG with uiDialogDismiss
 * set to false, 20000 calls the activity's showAbove, and any other value is ignored.
 */
package com.elvavan.cnmeach.common.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;

class ShowAlertHandler extends Handler {
	final BaseActivity activity;

	ShowAlertHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Intent intent = new Intent(
					Events.NOTIFY_SERVICE_NEED_SHOW_ALERT_DIALOG);
			intent.putExtra("uiDialogDismiss", false);
			activity.sendBroadcast(intent);
			break;
		case 20000:
			activity.showAbove();
			break;

		default:
			break;
		}

	}
}
