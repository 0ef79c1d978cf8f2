/*
 * Runnable that BindPhoneQqAuthCallback.onError posts to the UI thread to show the no-auth login
 * failure string as a centred toast.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Shows a "login fail, no auth" toast.
 */
class AuthFailToastTask implements Runnable {

    final BindPhoneQqAuthCallback owner;

    AuthFailToastTask(BindPhoneQqAuthCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil2.getInstance().showCenterToast(
                this.owner.activity.getString(R.string.string_login_fail_no_auth));
    }
}
