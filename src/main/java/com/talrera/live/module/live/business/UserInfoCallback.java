package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.live.bean.UserInfoResult;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * Turns a raw IQ response into a typed user info result for the caller's callback. The cast in
 * onRespond is unchecked.
 */
class UserInfoCallback implements XMPPUtils.OnIQRespondListener {
    final LiveIqSender service;
    final ResultCallback callback;

    UserInfoCallback(LiveIqSender service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onRespond(String requestID, BaseIQResults results) {
        // A response of any other type throws ClassCastException before reaching the callback.
        notifyUserInfo(requestID, (UserInfoResult) results);
    }

    @Override
    public void OnError(String requestID, XMPPError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public void notifyUserInfo(String requestID, UserInfoResult results) {
        // A null result is swallowed, so the caller hears nothing back for that request.
        if (results != null && callback != null) {
            callback.onSuccess(results);
        }
    }
}
