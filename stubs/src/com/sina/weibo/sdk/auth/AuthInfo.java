// Stand-in for the Sina Weibo SDK (not served by any registry): the app key, redirect URL and scope
// an authorisation asks for. There is no Weibo client here to hand them to, so they are not kept.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
