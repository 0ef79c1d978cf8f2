/*
 * Applies login UI changes to NewPageLonin according to msg.what. The cases show progress, report
 * a timeout, show the no-auth failure dialog, turn a failure reason into a dialog or toast, or
 * complete the login and close the page. The failure and success cases also cancel any pending
 * message 5 on page.mainHandler.
 */
package com.elvavan.cnmeach.module.account;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;

class LoginHandler extends Handler {
    final NewPageLonin page;

    LoginHandler(NewPageLonin page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                page.showLoadingProgress();
                break;
            // On timeout, only progress is hidden and a toast is shown; the page stays open.
            case 5:
                page.dismissLoadingProgress();
                ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_login_time_out));
                break;
            case 8:
                page.dismissLoadingProgress();
                page.showErrorDialog(page.getString(R.string.string_login_fail_no_auth));
                break;
            case 6:
                page.dismissLoadingProgress();
                // The pending message 5 is cancelled so that a failure is not followed by a
                // timeout toast.
                page.mainHandler.removeMessages(5);
                // A null reason falls back to the generic no-auth toast.
                if (msg.obj == null) {
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_login_fail_no_auth));
                    break;
                }
                String errorString = (String) msg.obj;

                String errorMessage = null;
                // Only the two forbidden reasons and "retryfailed" get a dialog. Any other reason
                // gets the generic toast and leaves through the break below, skipping
                // showErrorDialog.
                if ("account-forbiddened".equals(errorString)
                        || "deviceid-forbiddened".equals(errorString)) {
                    errorMessage = page.getString(R.string.TxtLoginFailForbidened);
                } else if ("retryfailed".equals(errorString)) {
                    errorMessage = page.getString(R.string.string_retry_auth_failed_for_5_times);
                } else {
                    ToastUtil2.getInstance().showCenterToast(page.getString(R.string.string_login_fail_no_auth));
                    break;
                }

                page.showErrorDialog(errorMessage);
                break;
            case 7:
                page.dismissLoadingProgress();
                // The pending message 5 is cancelled before navigation, so no timeout toast
                // follows a successful login.
                page.mainHandler.removeMessages(5);
                KeyboardUtil.ActivityHelper.hideSoftKeyboard(page);
                // Success path: gotoHomeOrGuide runs before the flags are cleared and the page
                // finishes.
                page.gotoHomeOrGuide();
                page.isLoggingIn = false;
                App.isInLoginActivity = false;
                page.finish();
                break;
        }
    }
}
