/*
 * Handles the QQ user-info response for BindPhoneActivity. onComplete takes the nickname from the
 * JSON and the OpenID from tencentLogin, then sends a type 5 third-party login; the other
 * callbacks do nothing.
 */
package com.elvavan.cnmeach.module.account;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.ITencent;

/**
 * Listener for QQ userinfo callback in BindPhoneActivity.
 * <p>
 * Extracts the nickname, stores the OpenID, and initiates third-party login.
 */
class QqUserInfoListener implements ITencent.OnAuthEventListener {

    final BindPhoneActivity activity;

    QqUserInfoListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(JSONObject json, Object tag) {
        try {
            this.activity.thirdPartNickname = json.getString("nickname");
            this.activity.thirdPartUid = this.activity.tencentLogin.getOpenId();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This call sits after the try block, so it runs whether or not the nickname could be
        // read.
        this.activity.SendThirdPartLogin(5, this.activity.thirdPartUid);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }

    @Override
    public void onCancel() {
    }
}
