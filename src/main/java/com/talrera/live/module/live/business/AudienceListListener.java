/*
 * Adapts an XMPP IQ response listener to a ResultCallback for the audience list returned on
 * entering a room. LiveIqSender.enterRoom registers it, onRespond narrows the result and hands it
 * to deliverResult, and OnError passes server errors straight on.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.live.bean.RoomAudiencesResult;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class AudienceListListener implements XMPPUtils.OnIQRespondListener {

    final LiveIqSender sender;
    final ResultCallback callback;

    AudienceListListener(LiveIqSender sender, ResultCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults baseIQResults) {
        // Null passes this cast and is then dropped by deliverResult, so the callback gets nothing
        // in that case.
        deliverResult(xmlns, (RoomAudiencesResult) baseIQResults);
    }

    public void deliverResult(String xmlns, RoomAudiencesResult results) {
        if (results != null && callback != null) {
            callback.onSuccess(results);
        }
    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
