/*
 * Callback reporting login outcome: the user on success, nothing on failure.
 */
package com.talrera.live.xmpp.core;

public interface LoginListener {

    void onLoginSuccess(User user);

    void OnLoginFailed();
}
