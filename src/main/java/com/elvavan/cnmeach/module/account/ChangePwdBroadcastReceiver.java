/*
 * Turns account broadcasts into numbered messages on the ChanagePwd activity's handler. A
 * bind-custom-account result becomes 2 or 3, a password-change success becomes 6, and a failure
 * becomes 7.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class ChangePwdBroadcastReceiver extends BroadcastReceiver {

	private final ChanagePwd activity;

	ChangePwdBroadcastReceiver(ChanagePwd activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, final Intent intent) {

		// The loading progress is dismissed for every broadcast received, including actions that
		// match none of the branches below.
		activity.dismissLoadingProgress();
		String action = intent.getAction();
		if (action != null) {
			 if (action.equals(Events.NOTIFY_UI_GET_BIND_CUSTOM_ACCOUNT_RESULT)) {
				// A missing result extra counts as false, so it goes to message 3.
				boolean result = intent.getBooleanExtra("result", false);
				if (result) {
					activity.handler.sendEmptyMessage(2);
				}else {
					activity.handler.sendEmptyMessage(3);
				}
			 }else if (action.equals(Events.NOTIFY_UI_CHANGE_PASSWORD_SUCCESS)) {
				 activity.handler.sendEmptyMessage(6);
			}else if (action.equals(Events.NOTIFY_UI_CHANGE_PASSWORD_FAIL)) {
				activity.handler.sendEmptyMessage(7);
			}  
		}
	}

}
