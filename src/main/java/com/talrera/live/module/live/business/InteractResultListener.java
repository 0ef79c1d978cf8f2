/*
 * Relays the reply to the interaction IQ sent by LiveIqSender.interactDazzle to a ResultCallback.
 * onRespond narrows the result to LiveActionResult, deliverResult forwards it when both it and the
 * callback are non-null, and OnError passes the XMPPError on.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.live.bean.LiveActionResult;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class InteractResultListener implements XMPPUtils.OnIQRespondListener {

    final LiveIqSender sender;
    final ResultCallback callback;

    InteractResultListener(LiveIqSender sender, ResultCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults baseIQResults) {
        // Null passes this cast and is filtered out in deliverResult; a result of any other type
        // fails here.
        deliverResult(xmlns, (LiveActionResult) baseIQResults);
    }

    public void deliverResult(String xmlns, LiveActionResult results) {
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
