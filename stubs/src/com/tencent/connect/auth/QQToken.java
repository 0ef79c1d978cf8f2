// Stand-in for the QQ (Tencent open platform) SDK (not served by any registry): the token of a signed-in user. No one
// signs in here, so it has no openId.
package com.tencent.connect.auth;

public class QQToken {

    private String openId;

    public String getOpenId() {
        return openId;
    }
}
