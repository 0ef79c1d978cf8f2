/*
 * Drives the NewPageLoginHaiWai page from messages that HaiWaiLoginReceiver posts to
 * page.loginHandler, much as GetAccountHandler does for GetAccountActivity. It differs in three
 * ways: there is no Sina step, no bad-protocol reason, and the soft keyboard is hidden before the
 * page is left.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.startup.GuideActivity;

/**
 * Runs the overseas login flow: 4 show progress, 5 timeout, 6 failure, 7 go home, 8 the
 * third-party auth failure dialog.
 */
class HaiWaiLoginHandler extends Handler {
	final NewPageLoginHaiWai page;

	HaiWaiLoginHandler(NewPageLoginHaiWai newPageLoginHaiWai) {
		page = newPageLoginHaiWai;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 4:
			page.showLoadingProgress();
			break;
		case 5:
			page.dismissLoadingProgress();
			ToastUtil2.getInstance().showCenterToast(
					page.getString(R.string.string_login_time_out));

			break;
		case 6:
			page.dismissLoadingProgress();
			// Cancels any pending timeout, so its toast cannot appear after this failure.
			page.loginHandler.removeMessages(5);

			if (msg.obj == null) {
				ToastUtil2.getInstance().showCenterToast(
						page.getString(R.string.string_login_fail_no_auth));
				break;
			}

			String content = (String) msg.obj;
			String hint = "";
			// Only the two forbidden codes and retryfailed get the dialog. Any other string,
			// bad-protocol included, falls through to the no-auth toast.
			if ("deviceid-forbiddened".equals(content)) {
				hint = page.getString(R.string.TxtLoginFailForbidened);
			} else if ("account-forbiddened".equals(content)) {
				hint = page.getString(R.string.TxtLoginFailForbidened);
			} else if ("retryfailed".equals(content)) {
				hint = page
						.getString(R.string.string_retry_auth_failed_for_5_times);
			} else {
				ToastUtil2.getInstance().showCenterToast(
						page.getString(R.string.string_login_fail_no_auth));
				break;
			}

			page.showErrorDialog(hint);
			break;
		case 7:
			page.dismissLoadingProgress();
			page.loginHandler.removeMessages(5);
			// Hides the soft keyboard while the page is still showing, before the page is
			// finished.
			KeyboardUtil.ActivityHelper.hideKeyboard(page);

			Intent intent = new Intent();
			// Same destination choice as GetAccountHandler: MainActivity with first=true, unless
			// this is the first use and the guide should be shown.
			if (!App.isFirstUse) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(page, MainActivity.class);
				intent.putExtra("first", true);
			} else {
				if (App.isShowGuideActivity) {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(page, GuideActivity.class);
				} else {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(page, MainActivity.class);
					intent.putExtra("first", true);
				}
			}

			page.startMyActivity(intent);
			App.isInLoginActivity = false;
			page.finish();

			break;
		case 8:
			// Unlike code 6, the no-auth text appears in the error dialog rather than a toast, and
			// the pending timeout is not removed here.
			page.dismissLoadingProgress();
			page.showErrorDialog(page.getString(R.string.string_login_fail_no_auth));
			break;
		}
	}
}
