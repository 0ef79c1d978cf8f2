/*
 * Handles clicks on the phone password reset screen in two stages, chosen by the activity's
 * inInputStage flag. Resend asks PhoneVerifyManager for a new code and starts a 60-second lockout.
 * The main button first sends the entered code to be checked. In the later stage it validates the
 * new password and asks for the reset. Results come back outside this class, so it only shows
 * loading progress.
 */
package com.elvavan.cnmeach.module.account;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;

import net.calnovan.PhoneVerifyManager;

class FindPasswordClickListener extends ViewClickListener {
    final FindPhonePasswordActivity activity;

    FindPasswordClickListener(FindPhonePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.resend:
                // With no network the click is ignored.
                if (App.isNetAviable()) {
                    if (!StringUtil.isMobileNumber(this.activity.phone)) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.TxtEnterCorrectPhoneNumber));
                    } else {
                        PhoneVerifyManager.getInstance().sendPasswdVerifyCode(this.activity.phone);
                        this.activity.showLoadingProgress();
                        // ResendCountdownTask counts this down one step per second. The resend
                        // button stays disabled until it reaches zero.
                        this.activity.countdown = 60;
                        this.activity.findViewById(R.id.resend).setEnabled(false);
                    }
                }
                break;
            case R.id.btn:
                // inInputStage means the code is still being entered. Otherwise the new password
                // is being entered.
                if (this.activity.inInputStage) {
                    if (TextUtils.isEmpty(this.activity.codeEdit.getText().toString().trim())) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.TxtEnterPhoneVerifyCode));
                    } else if (App.isNetAviable()) {
                        PhoneVerifyManager.getInstance().checkVerifyCode(this.activity.phone, this.activity.codeEdit.getText().toString().trim(), false);
                        KeyboardUtil.ActivityHelper.hideSoftInput(this.activity);
                        this.activity.showLoadingProgress();
                    }
                } else {
                    // The checks run in order and stop at the first failure, with a toast and
                    // focus where needed: password at least 6 characters, not too simple,
                    // confirmation at least 6, then both equal. "abc12" stops at the first check.
                    if (this.activity.pwdEdit.getText().toString().trim().length() < 6) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_password_too_short));
                        this.activity.pwdEdit.requestFocus();
                        break;
                    }
                    String pwd = this.activity.pwdEdit.getText().toString().trim();
                    // "123456" and whatever isSimplePassword rejects are refused as too simple.
                    if (pwd.equals("123456") || this.activity.isSimplePassword(pwd)) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_pwd_too_simple));
                        this.activity.pwdEdit.requestFocus();
                        break;
                    }
                    if (this.activity.pwdConfirmEdit.getText().toString().trim().length() < 6) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_change_pwd_confirm_pwd_error));
                        this.activity.pwdConfirmEdit.requestFocus();
                        break;
                    }
                    // Both fields are trimmed before comparing, so leading and trailing spaces do
                    // not count.
                    if (!this.activity.pwdEdit.getText().toString().trim().equals(this.activity.pwdConfirmEdit.getText().toString().trim())) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_change_pwd_new_pwd_not_confirm));
                        break;
                    }
                    if (App.isNetAviable()) {
                        KeyboardUtil.ActivityHelper.hideSoftInput(this.activity);
                        this.activity.showLoadingProgress();
                        // The reset sends the phone, the code still in codeEdit and the trimmed
                        // new password, so codeEdit must keep the verified code.
                        PhoneVerifyManager.getInstance().resetPasswordByPhone(this.activity.phone, this.activity.codeEdit.getText().toString().trim(), this.activity.pwdEdit.getText().toString().trim());
                    }
                }
                break;
        }
    }
}
