// Stand-in for the WeChat open SDK (com.tencent.mm.sdk; no registry serves it under this package): makes the API. There is no WeChat
// client here: it is reported missing, with no API level, and no request (sign-in, share, payment)
// can be handed over, so nothing is ever signed in, shared or paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
