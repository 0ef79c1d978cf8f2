/*
 * Shows the generic no-auth failure toast. It reaches the page through the HaiWaiQqLoginCallback
 * that created it, whose error path runs it on the UI thread.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class QqAuthFailRunnable implements Runnable {
    final HaiWaiQqLoginCallback callback;

    QqAuthFailRunnable(HaiWaiQqLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil2.getInstance()
                .showCenterToast(callback.page.getString(R.string.string_login_fail_no_auth));
    }

}
