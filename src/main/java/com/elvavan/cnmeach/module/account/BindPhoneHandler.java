/*
 * Turns numbered messages into UI changes on the bind-phone screen, running on this handler's
 * looper. Messages 0 and 4 show the spinner, 1 and 5 show time-out toasts, 2 and 3 report the
 * account check, 6 and 7 report login failure or success, 8 drops time-outs and 9 forwards a Sina
 * login success. The result cases remove any queued 1 (cases 2 and 3) or 5 (cases 6 and 7), so a
 * time-out toast does not follow a result. All state read or written lives on the activity, which
 * also reaches this handler as activity.bindPhoneHandler.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.startup.GuideActivity;
import sina.SinaLoginHelper;

class BindPhoneHandler extends Handler {

	/**
	 * Activity whose views and flags every case reads or changes; the handler keeps a strong
	 * reference to it for its own lifetime.
	 */
	final BindPhoneActivity activity;

	BindPhoneHandler(final BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final android.os.Message msg) {
		switch (msg.what) {
			case 0:
				activity.showLoadingProgress();
				break;
			case 1:
				activity.dismissLoadingProgress();
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_regist_time_out));

				break;
			case 2:// 邮箱校验成功
				activity.dismissLoadingProgress();
				// Cancels the queued registration time-out, message 1, so its toast does not
				// appear after this result.
				activity.bindPhoneHandler.removeMessages(1);
				activity.usernameEnableIcon.setImageResource(R.drawable.ok);
				// The verification image row is shown only outside phone mode.
				if (!activity.isPhoneMode) {
					activity.showView(activity.verificationLayout);
				}
				activity.showView(activity.usernameEnableIcon);

				activity.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
				activity.nextButton.setEnabled(true);

				// Set when the account check passes; case 3 clears it again.
				activity.captchaRequested = true;
				// A verification image is requested by broadcast only when no validation is
				// pending and the screen is not in phone mode.
				if (!activity.validationPending) {
					if (!activity.isPhoneMode) {
						Intent intent = new Intent(Events.ACTION_REQUEST_GET_VERIFICATION);
						activity.sendBroadcast(intent);
					}
				}

				// From here on, the get-code and next buttons are recomputed from the current text
				// of the fields.
				String username = activity.accountEdit.getText().toString().trim();
				String verifyCode = activity.codeEdit.getText().toString().trim();
				if (username.length() > 0) {
					String countryCode = activity.countryCodeView.getText().toString().trim();
					// With +86, get-code is enabled only for exactly 11 characters, so a
					// 10-character entry leaves it disabled. Any other country code enables it for
					// any non-empty entry. Each change is skipped unless countdown equals
					// countdownTotal.
					if (!TextUtils.isEmpty(countryCode) && countryCode.equals("+86")) {
						if (username.length() == 11) {
							if (activity.countdown == activity.countdownTotal) {
								activity.getCodeView.setBackgroundResource(R.drawable.bg_yanzm_pre);
								activity.getCodeView.setEnabled(true);
							}
						} else {
							if (activity.countdown == activity.countdownTotal) {
								activity.getCodeView.setBackgroundResource(R.drawable.bg_yazm);
								activity.getCodeView.setEnabled(false);
							}
						}
					} else {
						if (activity.countdown == activity.countdownTotal) {
							activity.getCodeView.setBackgroundResource(R.drawable.bg_yanzm_pre);
							activity.getCodeView.setEnabled(true);
						}
					}
					// Next stays enabled only for a code of exactly 6 characters. This overrides
					// the enabling a few lines above, so "12345" or "1234567" disables it.
					if (verifyCode.length() > 6 || verifyCode.length() < 6) {
						activity.nextButton.setBackgroundResource(R.drawable.login_btn_white);
						activity.nextButton.setEnabled(false);
					} else {
						activity.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
						activity.nextButton.setEnabled(true);
					}
				} else {
					// With an empty account, both get-code (subject to the countdown check) and
					// next are disabled.
					if (activity.countdown == activity.countdownTotal) {
						activity.getCodeView.setBackgroundResource(R.drawable.bg_yazm);
						activity.getCodeView.setEnabled(false);
					}
					activity.nextButton.setBackgroundResource(R.drawable.login_btn_white);
					activity.nextButton.setEnabled(false);
				}
				break;
			case 3:
				activity.dismissLoadingProgress();
				activity.bindPhoneHandler.removeMessages(1);
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_email_address_unavailable));
				activity.usernameEnableIcon.setImageResource(R.drawable.no);
				activity.showView(activity.usernameEnableIcon);
				activity.captchaRequested = false;
				// Records registration step "11" for the email flow.
				activity.updateRegisterStep("email", "11");
				break;
			case 4:
				activity.showLoadingProgress();
				break;
			case 5:
				activity.dismissLoadingProgress();
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_login_time_out));
				break;
			case 6:
				activity.dismissLoadingProgress();
				activity.bindPhoneHandler.removeMessages(5);
				// A null reason gets the generic no-auth toast.
				if (msg.obj == null) {
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_login_fail_no_auth));
				} else {
					String fail = (String) msg.obj;
					String content = null;
					// Only the two forbidden codes and "retryfailed" lead to an alert. Any other
					// reason shows the toast and returns at once, never reaching showAlertMessage.
					if ("deviceid-forbiddened".equals(fail) || "account-forbiddened".equals(fail)) {
						content = activity.getString(R.string.TxtLoginFailForbidened);
					} else if ("retryfailed".equals(fail)) {
						content = activity.getString(R.string.string_retry_auth_failed_for_5_times);
					} else {
						ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_login_fail_no_auth));
						return;
					}

					activity.showAlertMessage(content);
				}

				break;
			case 7:
				activity.dismissLoadingProgress();
				activity.bindPhoneHandler.removeMessages(5);
				try {
					// getCurrentFocus returns null when no view has focus; the catch keeps that
					// from stopping the navigation below.
					App.imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Message 9 is only queued, so the Sina success call runs after this case has
				// started the next screen and finished the activity.
				if (activity.thirdPartType == 4) {
					Message msg2 = new Message();
					msg2.what = 9;
					activity.bindPhoneHandler.sendMessage(msg2);
				}
				Intent intent = new Intent();
				// Not first use goes to MainActivity with first=true. First use with the guide
				// enabled goes to GuideActivity, otherwise MainActivity with first=true. CLEAR_TOP
				// is set in every branch.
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
				App.isInLoginActivity = false;
				activity.finish();

				break;
			case 8:
				activity.dismissLoadingProgress();
				// Ends loading and lets the activity drop its queued time-out messages.
				activity.removeTimeoutMessages();
				break;
			case 9:
				SinaLoginHelper.getInstance().onLoginSuccess(activity, activity.thirdPartUid, activity.thirdPartNickname);
				break;
		}
	}
}
