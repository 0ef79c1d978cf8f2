/*
 * Adapts the XMPP IQ response listener to a ResultCallback. A response goes to onSuccess and an
 * XMPP error to onError, each passed on unchanged.
 */
package com.talrera.live.module.robot;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class RobotIQListener implements XMPPUtils.OnIQRespondListener<BaseIQResults>{

    final RobotRequester api;
    final ResultCallback callback;

    RobotIQListener(RobotRequester robotRequester, ResultCallback resultCallback) {
        this.api = robotRequester;
        this.callback = resultCallback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // The callback may be null; the response is then dropped.
        if (callback != null)
            callback.onSuccess(results);
    }

    @Override
    public void OnError(String xmlns, XMPPError xmppError) {
        // Same null guard for errors, so a request sent without a callback fails silently.
        if (callback != null)
            callback.onError(xmppError);
    }
}
