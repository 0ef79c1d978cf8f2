/*
 * Keeps the two share SDK clients used by the weiboshare code.
 */
package com.elvavan.cnmeach.module.weiboshare;

import android.app.Activity;

import com.elvavan.cnmeach.App;

import tencent.ITencent;

import wxapi.WeiXin;

public final class ShareClientProvider {

    private static ITencent tencentClient;
    private static WeiXin weiXinClient;

    public static ITencent createTencent(Activity act) {
        // Each call builds a new Tencent client for the given activity and replaces the stored
        // one, while getWeiXin creates its client once on the app context.
        tencentClient = new ITencent(act, "YOUR_QQ_APP_ID", "all");
        return tencentClient;
    }

    public static WeiXin getWeiXin() {
        if (weiXinClient == null) {
            weiXinClient = new WeiXin(App.ctx, "YOUR_WEIXIN_APP_ID");
        }
        return weiXinClient;
    }

}
