/*
 * Validates the trimmed password in CreatePwdActivity before submitting. An empty password, one
 * shorter than six characters, or one judged too simple shows a centered toast and refocuses the
 * field. When every check passes, it asks PhoneVerifyManager to check the stored phone number and
 * verification code.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import net.calnovan.PhoneVerifyManager;

class CreatePwdSubmitListener implements View.OnClickListener {

	private final CreatePwdActivity activity;

	CreatePwdSubmitListener(CreatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pwdEditText.getText().toString().trim().length() == 0) {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_please_enter_password));

			activity.pwdEditText.requestFocus();
			return;
		}

		// Length is measured after trimming, so "  12345 " counts as five characters and is
		// rejected.
		if (activity.pwdEditText.getText().toString().trim().length() < 6) {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_password_too_short));
			activity.pwdEditText.requestFocus();
			return;
		}
		String passwd = activity.pwdEditText.getText().toString().trim();
		// Rejects "123456" explicitly, plus anything isSimplePassword flags.
		if (passwd.equals("123456") || activity.isSimplePassword(passwd)) {
			ToastUtil2
					.getInstance()
					.showCenterToast(
							activity.getString(R.string.string_pwd_too_simple));
			activity.pwdEditText.requestFocus();
			return;
		}
		// The password itself is not passed here; only the phone number and code go to the
		// verifier.
		PhoneVerifyManager.getInstance().checkVerifyCode(activity.phoneNumber,activity.verifyCode,true);
	}

}
