package com.elvavan.cnmeach.module.account;

import org.json.JSONObject;

import tencent.ITencent;

/**
 * OnAuthEventListener for QQ authorization in BindPhoneActivity.
 * <p>
 * On success: requests user info from Tencent. On error: shows a "login fail,
 * no auth" toast.
 */
class BindPhoneQqAuthCallback implements ITencent.OnAuthEventListener {

    final BindPhoneActivity activity;

    BindPhoneQqAuthCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Type 5 is set after the user-info request starts. The listener receiving that request's
        // result does not read thirdPartType.
        this.activity.requestTencentUserInfo();
        this.activity.thirdPartType = 5;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // The toast is posted to the UI thread because this callback may run off it.
        this.activity.runOnUiThread(new AuthFailToastTask(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(JSONObject json, Object tag) {
    }
}
