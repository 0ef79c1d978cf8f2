/*
 * Turns login codes in msg.what into screen reactions for GetAccountActivity: 4 shows progress, 5
 * is the timeout, 6 is a failure with a reason string, 7 is success and navigation, 8 stops the
 * wait and 9 reports a Sina login. Receivers post these codes to activity.timeoutHandler. A
 * pending 5 on that handler is removed whenever a result arrives, so the timeout toast cannot
 * follow it.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.startup.GuideActivity;
import sina.SinaLoginHelper;

class GetAccountHandler extends Handler {
	final GetAccountActivity activity;

	GetAccountHandler(GetAccountActivity getAccountActivity) {
		activity = getAccountActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// Runs when a pending 5 is delivered, such as the one LoginResultReceiver schedules 30000
		// ms after sending the connect broadcast, before any result has removed it.
		case 5:
			activity.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_login_time_out));

			break;
		case 6:
			activity.dismissLoadingProgress();

			activity.timeoutHandler.removeMessages(5);

			// A null reason gets the generic no-auth toast. The two forbidden codes share one
			// dialog text, and any unrecognised string also falls back to the toast instead of the
			// dialog.
			if (msg.obj == null) {
				ToastUtil2.getInstance().showCenterToast(
						activity.getString(R.string.string_login_fail_no_auth));
				break;
			}
			String content = (String) msg.obj;
			String hint = "";
			if ("deviceid-forbiddened".equals(content)) {
				hint = activity.getString(R.string.TxtLoginFailForbidened);
			} else if ("account-forbiddened".equals(content)) {
				hint = activity.getString(R.string.TxtLoginFailForbidened);
			} else if ("retryfailed".equals(content)) {
				hint = activity.getString(R.string.string_retry_auth_failed_for_5_times);
			} else if ("bad-protocol".equals(content)) {
				hint = activity.getString(R.string.string_servelet_no_response);
			} else {
				ToastUtil2.getInstance().showCenterToast(
						activity.getString(R.string.string_login_fail_no_auth));
				break;
			}
			activity.showErrorDialog(hint);

			break;
		case 7:
			activity.dismissLoadingProgress();
			activity.timeoutHandler.removeMessages(5);
			// For Sina logins (type 4) the helper call is posted as message 9, so it runs only
			// after this message, including the navigation below, has finished.
			if (activity.loginType == 4) {
				Message ms = new Message();
				ms.what = 9;
				activity.timeoutHandler.sendMessage(ms);
			}
			Intent intent = new Intent();
			// Returning users go to MainActivity with first=true. First-time users see
			// GuideActivity when App.isShowGuideActivity is set, and otherwise get the same
			// MainActivity intent.
			if (!App.isFirstUse) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(activity, MainActivity.class);
				intent.putExtra("first", true);

			} else {
				if (App.isShowGuideActivity) {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(activity, GuideActivity.class);
				} else {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(activity, MainActivity.class);
					intent.putExtra("first", true);
				}
			}
			activity.startMyActivity(intent);

			activity.finish();
			App.isInLoginActivity = false;
			break;

		case 4:
			activity.showLoadingProgress();
			break;
		case 9:
			SinaLoginHelper.getInstance().onLoginSuccess(activity, activity.thirdPartUid,
					activity.nick);
			break;
		case 8:
			activity.dismissLoadingProgress();
			activity.cancelTimeouts();
			break;
		}
	}
}
