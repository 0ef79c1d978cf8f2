// Stand-in for the QQ (Tencent open platform) SDK (not served by any registry): the entry point for sign-in, share and
// open API calls. There is no QQ client or QQ server here: sign-in answers cancelled, shares
// answer an error, requests answer network unavailable, and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;

public class Tencent {

    /** Code of the error a share answers. */
    public static final int ERROR_NOT_AVAILABLE = -6;

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    /** No one signs in here, so there is no open id. */
    public String getOpenId() {
        return null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        cancelled(listener);
        return 0;
    }

    public int reAuth(Activity activity, String scope, IUiListener listener) {
        cancelled(listener);
        return 0;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        failed(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        failed(listener);
    }

    public void requestAsync(String graphPath, Bundle params, String httpMethod, final IRequestListener listener,
            Object state) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onNetworkUnavailableException(
                            new HttpUtils.NetworkUnavailableException("QQ is not available"));
            }
        });
    }

    private static void cancelled(final IUiListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onCancel();
            }
        });
    }

    static void failed(final IUiListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not available", null));
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
