/*
 * Adapts a registration result for LiveSdkRegisterManager and a RegisterListener. On success the
 * register-success broadcast is sent before the listener is told. On error the listener hears
 * first, then a tip for the error code is shown if the error is non-null.
 */
package com.talrera.live.module.register;

import android.content.Intent;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.register.bean.RegisterResults;
import com.talrera.live.xmpp.packet.XMPPError;

class RegisterResultListener implements ResultCallback<RegisterResults> {
    final LiveSdkRegisterManager manager;
    final RegisterListener listener;

    RegisterResultListener(LiveSdkRegisterManager manager, RegisterListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegisterResults result) {
        Intent broadcast = new Intent("com.talrera.common.action_register_success");
        manager.context.sendBroadcast(broadcast);
        if (listener != null) {
            listener.onRegisterSuccess(result);
        }
    }

    @Override
    public void onError(XMPPError error) {
        if (listener != null) {
            listener.onRegisterError(error);
        }
        // A null error, such as the one sent when there is no network, shows no tip.
        if (error != null) {
            manager.showErrorTip(error.getCode());
        }
    }
}
