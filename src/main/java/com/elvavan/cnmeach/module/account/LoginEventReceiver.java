/*
 * Turns app broadcasts into work on PageLogin. The home-page, email-check and login-failed notices
 * become messages 7, 2 or 3, and 6 on page.countdownHandler, so their UI work runs on the
 * handler's looper. Verification results replace the captcha image. A verification check either
 * stores the email and password in App.myVcard and opens EnterPersonInfoActivity, or toasts the
 * server's description. A login success finishes GetAccountActivity when an instance is set.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class LoginEventReceiver extends BroadcastReceiver {

	final PageLogin page;

	LoginEventReceiver(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onReceive(final Context context,final  Intent intent) {
		String action = intent.getAction();
		// Intents without an action are ignored.
		if (action != null) {
			if (action.equals(Events.NOTIFY_UI_GOTO_HOME_PAGE)) {
				page.countdownHandler.sendEmptyMessage(7);
			} else if (action.equals(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT)) {
				// Default -1 means a missing extra matches neither case and nothing is posted; 1
				// posts message 2 and 0 posts message 3.
				int result = intent.getIntExtra("result", -1);
				switch (result) {
				case 1:
					page.countdownHandler.sendEmptyMessage(2);
					break;
					case 0:
						page.countdownHandler.sendEmptyMessage(3);
						break;
				}
			} else if (action.equals(Events.NOTIFY_UI_LOGIN_FAILED)) {
				String msg = intent.getStringExtra("msg");
				// The failure reason travels in obj and is null when the "msg" extra is absent.
				Message m = page.countdownHandler.obtainMessage();
				m.what = 6;
				m.obj = msg;
				page.countdownHandler.sendMessage(m);
			} else if (action.equals(Events.NOTIFY_UI_GET_VERIFICATION_RESULT)) {
				int result = intent.getIntExtra("result", 0);
				// Only result 0 carries a bitmap; a null bitmap leaves the image view unchanged.
				if (result == 0) {
					Bitmap bitmap = intent.getParcelableExtra("bit");
					page.verificationBitmap = bitmap;
					if (page.verificationBitmap != null) {
						page.verificationIcon.setImageBitmap(page.verificationBitmap);
					} else {
						page.verificationBitmap = null;
					}
				}
			} else if (action.equals(Events.NOTIFY_UI_CHECK_VERIFICATION_RESULT)) {
				page.dismissLoadingProgress();
				int code = intent.getIntExtra("code", 0);
				// Code 200 saves the trimmed account and new password before the next screen opens
				// and records step "13". Any other code toasts desc and records "12".
				if (code == 200) {
					
					App.myVcard.setEmail(page.accountEdit.getText().toString().trim());
					App.myVcard.setPwd(page.newPwdEdit.getText().toString().trim());
					
					Intent personInfoIntent = new Intent();
					personInfoIntent.putExtra("third_part_type", 1);
					personInfoIntent.putExtra("inviteCode", page.inviteCode);
					personInfoIntent.setClass(page, EnterPersonInfoActivity.class);
					page.startMyActivity(personInfoIntent);
					App.isInLoginActivity = false;
					
					page.updateRegisterStep("email", "13");
				} else {
					String desc = intent.getStringExtra("desc");
					ToastUtil2.getInstance().showCenterToast(desc);
					page.updateRegisterStep("email", "12");
				}
			} else if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
				// Null check skips finishing when no GetAccountActivity instance is set.
				if (GetAccountActivity.instance != null) {
					GetAccountActivity.instance.finish();
				}
			}
		}
	}
}
