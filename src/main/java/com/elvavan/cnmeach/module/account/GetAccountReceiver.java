/*
 * Turns app-wide broadcasts for the GetAccountActivity screen into messages on its timeoutHandler
 * or direct activity calls. It covers going home, login failure, email-validation results,
 * register success and update-check results. Intents without an action are dropped.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;

class GetAccountReceiver extends BroadcastReceiver {
	final GetAccountActivity activity;

	GetAccountReceiver(GetAccountActivity getAccountActivity) {
		activity = getAccountActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
			String type = intent.getStringExtra("type");
			String viewId = intent.getStringExtra("viewid");
			String path = intent.getStringExtra("path");
			String fileId = intent.getStringExtra("fileid");
		} else if (action.equals(Events.NOTIFY_UI_NETWORK_AVAILABLE)) {
			// Nothing to reload here: the account list is not kept on this screen.
		} else if (action.equals(Events.NOTIFY_UI_GOTO_HOME_PAGE)) {
			activity.timeoutHandler.sendEmptyMessage(7);

		} else if (action
				.equals(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT)) {
			// -1 is used when the extra is absent, so only results 0 and 1 post anything: 0 posts
			// 3 and 1 posts 2.
			int result = intent.getIntExtra("result", -1);
			switch (result) {
			case 0:

				activity.timeoutHandler.sendEmptyMessage(3);
				break;
			case 1:

				activity.timeoutHandler.sendEmptyMessage(2);
				break;
			}
		} else if (action.equals(Events.NOTIFY_UI_LOGIN_FAILED)) {
			String msg = intent.getStringExtra("msg");
			// The failure reason travels in msg.obj. A missing extra leaves it null, and
			// GetAccountHandler answers a null obj on message 6 with the generic no-auth toast.
			Message ms = activity.timeoutHandler.obtainMessage();

			ms.what = 6;
			ms.obj = msg;
			activity.timeoutHandler.sendMessage(ms);
		} else if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {

			// Finishes whichever GetAccountActivity the static instance points at, which need not
			// be the one this receiver was built with.
			if (GetAccountActivity.instance != null) {
				GetAccountActivity.instance.finish();
			}
		} else if (action.equals(Events.NOTIFY_UI_REGISTER_SUCCESS)) {
			// Provider label for the step report: loginType 6 is weixin and 4 is sina. Anything
			// else, including QQ's 5, stays qq.
			String type = "qq";
			switch (activity.loginType) {
			case 6:
				type = "weixin";
				break;
			case 4:
				type = "sina";
				break;
			}

			activity.updateRegisterStep(type, "3");
		} else if (Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT
				.equals(action)) {
			// 0 is the fallback when the result extra is missing.
			int result = intent.getIntExtra("result", 0);
			activity.handleUpdateResult(result);
		}
	}
}
