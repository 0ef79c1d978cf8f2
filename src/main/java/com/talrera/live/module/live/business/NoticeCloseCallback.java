/*
 * Bridges an XMPP IQ reply for a notice close to a ResultCallback. onRespond casts the result to
 * NoticeClose and notifyClose hands non-null results on, while OnError forwards the error.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.live.bean.NoticeClose;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class NoticeCloseCallback implements XMPPUtils.OnIQRespondListener {
    final LiveIqSender service;
    final ResultCallback callback;

    NoticeCloseCallback(LiveIqSender service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // A reply that is not a NoticeClose throws ClassCastException. A null reply, or a null
        // callback, produces no call.
        notifyClose(xmlns, (NoticeClose) results);
    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public void notifyClose(String xmlns, NoticeClose results) {
        if (results != null && callback != null) {
            callback.onSuccess(results);
        }
    }

}
