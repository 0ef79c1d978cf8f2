/*
 * Connects an XMPP IQ reply carrying user info to a ResultCallback. onRespond casts the
 * BaseIQResults to UserInfoResult and notifyUserInfo forwards it, while OnError passes the
 * XMPPError on.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.live.bean.UserInfoResult;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class UserInfoCallback implements XMPPUtils.OnIQRespondListener {
    final LiveIqSender service;
    final ResultCallback callback;

    UserInfoCallback(LiveIqSender service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // A reply of another type throws ClassCastException here. A null reply or a null callback
        // ends without any call, so the caller is not told.
        notifyUserInfo(xmlns, (UserInfoResult) results);
    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public void notifyUserInfo(String xmlns, UserInfoResult results) {
        if (results != null && callback != null) {
            callback.onSuccess(results);
        }
    }
}
