/*
 * Receives the QQ authorization outcome for GetAccountActivity. Success reports step 7, requests
 * the QQ user info and sets loginType 5. An error reports step 6 and still sends a type-5
 * third-party login. Cancel reports step 8.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import org.json.JSONObject;

import tencent.ITencent;

class QqLoginCallback implements ITencent.OnAuthEventListener {
    final GetAccountActivity activity;

    QqLoginCallback(GetAccountActivity getAccountActivity) {
        activity = getAccountActivity;
    }

    @Override
    public void onSuccess() {
        activity.updateRegisterStep("qq", "7");
        activity.requestTencentUserInfo();
        activity.loginType = 5;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // When sending data is disabled, only the string_alipay_status_6002 toast is shown, and no
        // step or login is sent.
        if (!App.isSendDataEnable()) {
            ToastUtil2.getInstance().showCenterToast(
                    activity.getString(R.string.string_alipay_status_6002));
            return;
        }
        activity.updateRegisterStep("qq", "6");
        activity.SendThirdPartLogin(5, activity.thirdPartUid);
        // runOnUiThread keeps the toast on the UI thread, whatever thread delivers this callback.
        activity.runOnUiThread(new ShowNoAuthToast(this));

    }

    @Override
    public void onCancel() {
        activity.updateRegisterStep("qq", "8");
    }

    @Override
    public void onComplete(JSONObject json, Object state) {
    }
}
