/*
 * Handles two kinds of broadcast result for GetAccountActivity. A third-party login result either
 * reports failure, or stores the credentials, requests an XMPP connection and arms a 30-second
 * timeout. An email-validation or registration result reports register step 2 and maps server
 * codes to toasts or notice dialogs. Check-code register broadcasts are received but left alone.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class LoginResultReceiver extends BroadcastReceiver {
	final GetAccountActivity activity;

	LoginResultReceiver(GetAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {
			String action = intent.getAction();

			if (action.equals(Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT)) {
				activity.timeoutHandler.removeMessages(5);
				String uid = intent.getStringExtra("uid");
				String password = intent.getStringExtra("password");

				// A null or empty uid means the third-party login failed. In that case the
				// password extra carries the text shown in the error dialog, and message 8 stops
				// the progress and timeouts.
				if (uid == null || "".equals(uid)) {
					activity.timeoutHandler.sendEmptyMessage(8);

					activity.showErrorDialog(password);

					String type = "qq";
					switch (activity.loginType) {
					case 6:
						type = "weixin";
						break;

					case 4:
						type = "sina";
						break;
					}

					// Step 1 reports the failure. The type label maps loginType 6 to weixin and 4
					// to sina; anything else is qq.
					activity.updateRegisterStep(type, "1");
				} else {
					App.weixinHeadUrl = null;
					Intent connectIntent = new Intent();
					// The logged-on state is written to memory, the database and the preferences;
					// commit writes the preferences synchronously.
					App.isUserLogoff = false;
					App.dbUtil.saveSystemSetting(App.isUserLogoff);
					App.settings.edit()
							.putBoolean("isUserLogoff", App.isUserLogoff)
							.commit();
					App.isAlreadyLogoff = false;
					connectIntent.setAction(Events.ACTION_CONNECT_TO_XMPP_SERVER);
					// The credentials go onto App.myAccount before the connect broadcast is sent,
					// and the 30000 ms timeout message 5 is posted last.
					App.myAccount.setLoginType(activity.loginType);
					App.myAccount.setUsername(uid);
					App.myAccount.setPassword(password);
					activity.sendBroadcast(connectIntent);
					activity.timeoutHandler.sendEmptyMessageDelayed(5, 30000);

				}
			} else if (action
					.equals(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO)) {
				// check code results are not handled here
			} else if (action
					.equals(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT)) {
				int result = intent.getIntExtra("result", -1);
				// Only 1 keeps the progress showing. Every other result, including -1 for a
				// missing extra, dismisses it.
				if (result != 1) {
					activity.dismissLoadingProgress();
				}
				ArrayList<User> users = (ArrayList<User>) intent
						.getSerializableExtra("accounts");
				// Here the fallback label is meach and 5 maps to qq, unlike the third-party branch
				// above, where qq is the default.
				String type = "meach";
				switch (activity.loginType) {
				case 6:
					type = "weixin";
					break;
				case 5:
					type = "qq";
					break;
				case 4:
					type = "sina";
					break;
				}

				activity.updateRegisterStep(type, "2");

				// 501 does nothing. Any code not listed below ends in the unknown-failure dialog,
				// with the code formatted into its text.
				switch (result) {
				case 501:
					break;
				case 507:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(R.string.string_verification_error));
					break;
				case 505:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(
									R.string.string_out_off_register_limit));

					break;
				case 506:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(
									R.string.string_register_error_506));
					break;
				case 509:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(
									R.string.TxtPhoneVerifyCodeError));
					break;
				case 508:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(
									R.string.TxtPhoneHasBeenRegister));
					break;
				case 510:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(
									R.string.TxtEnterCorrectPhoneNumber));
					break;
				case 513:
					activity.showOneButtonNoticeDialog(
							activity.getString(R.string.TxtLoginFailForbidened),
							"");
					break;
				case 514:
				case 515:
					// For 514 and 515 the returned accounts are appended one per line as jid, a
					// space, then nick. For example, two users give info "j1 n1\nj2 n2\n" and add
					// the extra hint line. A null or empty list shows only the base hint with
					// empty info.
					String hint = activity
							.getString(R.string.TxtRegisterImeiUUidLimit);
					String info = "";
					if (users != null) {
						if (users.size() > 0) {
							hint += activity.getString(R.string.TxtRegisterImeiUUidLimitInfo);
							for (User user : users) {
								String content = user.getJid() + " "
										+ user.getNick();
								info += content + "\n";
							}
						}
					}
					activity.showOneButtonNoticeDialog(hint, info);
					break;

				case 511:
				case 516:
					ToastUtil2.getInstance().showCenterToast(
							activity.getString(
									R.string.TxtRegisterIpLimit));
					break;
				default:
					activity.showOneButtonNoticeDialog(
							activity.getString(R.string.TxtRegisterFailUnkown,
									result), "");
					break;
				}
			}
		}
	}
}
