/*
 * Turns the XMPP IQ reply to a follow request into ResultCallback calls. onRespond casts the
 * generic results to AddUserResults and passes them to onSuccess. OnError passes the XMPPError to
 * onError. With a null callback, both paths do nothing.
 */
package com.talrera.live.module.friends;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.friends.bean.AddUserResults;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * 添加关注的消息监听者
 */
class AddUserListener implements XMPPUtils.OnIQRespondListener {
    final FollowManager service;
    /**
     * Raw type: onSuccess gets the AddUserResults and onError the XMPPError.
     */
    final ResultCallback callback;


    AddUserListener(FollowManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // The cast throws ClassCastException if the reply was parsed into a different results
        // type.
        handleResult(xmlns, (AddUserResults) results);
    }

    public void handleResult(String xmlns, AddUserResults result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
