package com.elvavan.cnmeach.module.weiboshare;

import org.json.JSONObject;

import tencent.ITencent;

/**
 * Answer of the QQ authorisation: success goes on with the pending share, cancel and error tell
 * the caller the share failed.
 */
class AuthStepListener implements ITencent.OnAuthEventListener {
    final TencentShare owner;

    AuthStepListener(TencentShare owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.onSuccess();
    }

    @Override
    public void onComplete(JSONObject json, Object state) {
        owner.onComplete(json, state);
    }

    @Override
    public void onCancel() {
        if (owner.callback != null) owner.callback.onFailed(WeiboShareUtil.SHARE_TO_TENCENT);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (owner.callback != null) owner.callback.onFailed(WeiboShareUtil.SHARE_TO_TENCENT);
    }
}
