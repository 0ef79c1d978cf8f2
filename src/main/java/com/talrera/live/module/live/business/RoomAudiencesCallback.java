/*
 * Turns an XMPP IQ reply listing room audiences into a ResultCallback call. The BaseIQResults is
 * cast to RoomAudiencesResult and passed to notifyAudiences, and OnError relays the XMPPError.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.live.bean.RoomAudiencesResult;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class RoomAudiencesCallback implements XMPPUtils.OnIQRespondListener {
    final LiveIqSender service;
    final ResultCallback callback;

    RoomAudiencesCallback(LiveIqSender service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // Any other result type fails the cast with ClassCastException. A null result gets through
        // the cast and is then skipped. With a null callback, neither success nor error is
        // reported.
        notifyAudiences(xmlns, (RoomAudiencesResult) results);
    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public void notifyAudiences(String xmlns, RoomAudiencesResult results) {
        if (results != null && callback != null) {
            callback.onSuccess(results);
        }
    }

}
