/*
 * Turns the XMPP IQ reply to an unfollow request into ResultCallback calls. onRespond casts the
 * generic results to UnfollowResults and passes them to onSuccess. OnError passes the XMPPError to
 * onError. With a null callback, both paths do nothing.
 */
package com.talrera.live.module.friends;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.friends.bean.UnfollowResults;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * 取消关注时的回调
 */
class UnfollowListener implements XMPPUtils.OnIQRespondListener {
    final FollowManager service;
    /**
     * Raw type: onSuccess gets the UnfollowResults and onError the XMPPError.
     */
    final ResultCallback callback;


    UnfollowListener(FollowManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // The cast throws ClassCastException if the reply was parsed into a different results
        // type.
        handleResult(xmlns, (UnfollowResults) results);
    }

    public void handleResult(String xmlns, UnfollowResults result) {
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
