/*
 * Reacts to QQ authorization outcomes on NewPageLoginHaiWai. Each outcome reports a "qq" register
 * step, and success also requests the user info that leads to the login itself.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import org.json.JSONObject;

import tencent.ITencent;

class HaiWaiQqLoginCallback implements ITencent.OnAuthEventListener {
    final NewPageLoginHaiWai page;

    HaiWaiQqLoginCallback(NewPageLoginHaiWai page) {
        this.page = page;
    }

    /**
     * Left empty; this listener acts only on success, error and cancel.
     */
    @Override
    public void onComplete(JSONObject result, Object state) {
    }

    @Override
    public void onSuccess() {
        page.updateRegisterStep("qq", "7");
        page.requestTencentUserInfo();
        // loginType is set only after requesting user info, so it must be 5 before onComplete
        // reads it.
        page.loginType = 5;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // When sending data is disabled, only a toast is shown and no step is reported.
        if (!App.isSendDataEnable()) {
            ToastUtil2.getInstance()
                    .showCenterToast(page.getString(R.string.string_alipay_status_6002));
            return;
        }
        page.updateRegisterStep("qq", "6");
        // This is reached only when sending data is enabled. The failure toast is deferred to the
        // UI thread through QqAuthFailRunnable.
        page.runOnUiThread(new QqAuthFailRunnable(HaiWaiQqLoginCallback.this));
    }

    @Override
    public void onCancel() {
        page.updateRegisterStep("qq", "8");
    }
}
