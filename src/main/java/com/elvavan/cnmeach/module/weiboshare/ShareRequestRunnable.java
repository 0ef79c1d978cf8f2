package com.elvavan.cnmeach.module.weiboshare;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Sends the QQ zone share request off the UI thread; the answer goes to the share's step
 * listener.
 */
class ShareRequestRunnable implements Runnable, IUiListener {
    final TencentShare owner;
    final Activity activity;
    final Bundle params;

    ShareRequestRunnable(TencentShare owner, Activity activity, Bundle params) {
        this.owner = owner;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        TencentShare.tencent.getTencent().shareToQzone(activity, params, this);
    }

    @Override
    public void onComplete(Object response) {
        owner.shareListener.onComplete(response instanceof JSONObject ? (JSONObject) response : new JSONObject(), null);
    }

    @Override
    public void onError(UiError e) {
        owner.shareListener.onError(e.errorCode, e.errorMessage);
    }

    @Override
    public void onCancel() {
        owner.shareListener.onCancel();
    }
}
