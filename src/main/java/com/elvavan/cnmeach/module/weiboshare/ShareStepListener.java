package com.elvavan.cnmeach.module.weiboshare;

import org.json.JSONObject;

import tencent.ITencent;

/**
 * Answer of the QQ zone share request: ret 0 reports success for the QQ platform, anything else
 * (and cancel or error) reports failure.
 */
class ShareStepListener implements ITencent.OnAuthEventListener {
    final TencentShare owner;

    ShareStepListener(TencentShare owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete(JSONObject json, Object state) {
        if (owner.callback == null) return;
        if (json != null && json.optInt("ret", -1) == 0) {
            owner.callback.onSuccess(WeiboShareUtil.SHARE_TO_TENCENT);
        } else {
            owner.callback.onFailed(WeiboShareUtil.SHARE_TO_TENCENT);
        }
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
