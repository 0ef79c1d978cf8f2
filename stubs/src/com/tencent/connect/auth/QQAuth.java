// Stand-in for the QQ (Tencent open platform) SDK (not served by any registry): the sign-in state. No one signs in
// here, so the session is never valid.
package com.tencent.connect.auth;

public class QQAuth {

    private final QQToken token = new QQToken();

    public boolean isSessionValid() {
        return false;
    }

    public QQToken getQQToken() {
        return token;
    }
}
