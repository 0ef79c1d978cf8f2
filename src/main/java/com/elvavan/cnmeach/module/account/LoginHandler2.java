/*
 * Message-driven UI controller for PageLogin, using the same message numbers as the bind-phone
 * handler. Case 2 also needs the agreement check box before enabling next. In phone-registration
 * mode, case 2 resets and starts the countdown and asks PhoneVerifyManager for a "register" code
 * instead of broadcasting a captcha request. Case 7 leaves navigation to page.gotoMainPage and
 * resets codeSent before finishing. Time-out messages 1 and 5 are removed by the matching result
 * cases, so a result is not followed by a time-out toast.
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
import net.calnovan.PhoneVerifyManager;
import sina.SinaLoginHelper;

class LoginHandler2 extends Handler {

	final PageLogin page;

	LoginHandler2(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 0:
				page.showLoadingProgress();

				break;
			case 1:
				page.dismissLoadingProgress();
				ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_regist_time_out));

				break;
			case 2:
				page.dismissLoadingProgress();
				// Cancels the queued registration time-out, message 1.
				page.countdownHandler.removeMessages(1);
				page.usernameEnableImage.setImageResource(R.drawable.ok);
				if (!page.phoneRegistration) {
					page.showView(page.verificationLayout);
				}
				page.showView(page.usernameEnableImage);

				// Next is enabled here only when the agreement box is ticked.
				if (page.agreeCheckBox.isChecked()) {
					page.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
					page.nextButton.setEnabled(true);
				}

				// Marks the account check as passed; case 3 clears it.
				page.codeImageLoaded = true;
				// Runs only when verifyStarted is false: non-phone mode broadcasts a captcha
				// request, and phone mode starts the countdown and requests a code.
				if (!page.verifyStarted) {
					if (!page.phoneRegistration) {
						Intent intent = new Intent(Events.ACTION_REQUEST_GET_VERIFICATION);
						page.sendBroadcast(intent);
					} else {

						String countryCode = page.countryCodeText.getText().toString().trim();
						String verifyType = "register";
						// The plus is stripped and the code prefixed to the account, so "+1" with
						// "5551234" is sent as "15551234".
						if (countryCode.contains("+")) {
							countryCode = countryCode.replace("+", "");
						}
						// countdownSeconds is reset to countdownTotal before countdownTask is
						// posted one second later. The equality checks below still see the full
						// value, so get-code may be enabled right away.
						page.countdownSeconds = page.countdownTotal;
						page.countdownHandler.postDelayed(page.countdownTask, 1000);
						PhoneVerifyManager.getInstance().requestVerifyCode(countryCode + page.accountEdit.getText().toString().trim(), verifyType);
					}
				}
				String username = page.accountEdit.getText().toString().trim();
				String verifyCode = page.verifyCodeEdit.getText().toString().trim();
				if (username.length() > 0) {
					String countryCode = page.countryCodeText.getText().toString().trim();
					// With +86, get-code is enabled only for exactly 11 characters; other country
					// codes enable it for any non-empty entry. Each change happens only while
					// countdownSeconds equals countdownTotal.
					if (!TextUtils.isEmpty(countryCode) && countryCode.equals("+86")) {
						if (username.length() == 11) {
							if (page.countdownSeconds == page.countdownTotal) {
								page.getVerifyCodeText.setEnabled(true);
							}
						} else {
							if (page.countdownSeconds == page.countdownTotal) {
								page.getVerifyCodeText.setEnabled(false);
							}
						}
					} else {
						if (page.countdownSeconds == page.countdownTotal) {
							page.getVerifyCodeText.setEnabled(true);
						}
					}
					// Next needs a code of exactly 6 characters and the ticked agreement box;
					// "12345" always disables it.
					if (verifyCode.length() > 6 || verifyCode.length() < 6) {
						page.nextButton.setBackgroundResource(R.drawable.login_btn_white);
						page.nextButton.setEnabled(false);
					} else {
						if (page.agreeCheckBox.isChecked()) {
							page.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
							page.nextButton.setEnabled(true);
						}
					}
				} else {
					if (page.countdownSeconds == page.countdownTotal) {
						page.getVerifyCodeText.setEnabled(false);
					}
					page.nextButton.setBackgroundResource(R.drawable.login_btn_white);
					page.nextButton.setEnabled(false);
				}
				break;
			case 3:
				page.dismissLoadingProgress();
				page.countdownHandler.removeMessages(1);
				ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_email_address_unavailable));
				page.usernameEnableImage.setImageResource(R.drawable.no);
				page.showView(page.usernameEnableImage);
				// Clears the passed-check flag set in case 2, then records registration step "11".
				page.codeImageLoaded = false;
				page.updateRegisterStep("email", "11");
				break;
			case 4:
				page.showLoadingProgress();
				break;
			case 5:
				page.dismissLoadingProgress();
				ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_login_time_out));
				break;
			case 6:
				page.dismissLoadingProgress();
				page.countdownHandler.removeMessages(5);
				// A null reason gets the generic no-auth toast.
				if (msg.obj == null) {
					ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_login_fail_no_auth));
				} else {
					String fail = (String) msg.obj;
					String content = null;
					// Only the forbidden codes and "retryfailed" open the error dialog; any other
					// reason toasts and returns, skipping showErrorDialog.
					if ("deviceid-forbiddened".equals(fail) || "account-forbiddened".equals(fail)) {
						content = page.getString(R.string.TxtLoginFailForbidened);
					} else if ("retryfailed".equals(fail)) {
						content = page.getString(R.string.string_retry_auth_failed_for_5_times);
					} else {
						ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_login_fail_no_auth));
						return;
					}

					page.showErrorDialog(content);
				}

				break;
			case 7:
				page.dismissLoadingProgress();
				page.countdownHandler.removeMessages(5);
				try {
					// getCurrentFocus returns null when no view has focus; the catch keeps that
					// from stopping the steps below.
					App.imm.hideSoftInputFromWindow(page.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Message 9 is queued, so the Sina success call runs after gotoMainPage and finish
				// in this case.
				if (page.thirdPartType == 4) {
					Message msg2 = new Message();
					msg2.what = 9;
					page.countdownHandler.sendMessage(msg2);
				}
				Intent intent = new Intent();

				page.gotoMainPage();

				// codeSent is reset before the page finishes.
				page.codeSent = false;
				App.isInLoginActivity = false;
				page.finish();

				break;
			case 8:
				page.dismissLoadingProgress();
				// Ends loading and lets the page drop its queued countdown messages.
				page.removeCountdownMessages();
				break;
			case 9:
				SinaLoginHelper.getInstance().onLoginSuccess(page, page.thirdPartUid, page.thirdPartNick);
				break;
		}
	}
}
