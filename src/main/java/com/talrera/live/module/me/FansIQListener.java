/*
 * Receives the fans IQ reply for one FansRequestTask and reposts either the result or the error to
 * TalreraApplication.handler, where the Deliver tasks call the task's callback. Nothing is posted
 * when the task has no callback.
 */
package com.talrera.live.module.me;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.me.bean.FansResult;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class FansIQListener implements XMPPUtils.OnIQRespondListener {

    final FansRequestTask task;

    FansIQListener(FansRequestTask task) {
        this.task = task;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults baseIQResults) {
        // The reply is cast to FansResult, so a reply of another BaseIQResults type throws
        // ClassCastException here.
        deliverResult(xmlns, (FansResult) baseIQResults);
    }

    public void deliverResult(String xmlns, FansResult result) {
        if (task.callback != null) {
            // Posting to TalreraApplication.handler moves delivery off the network thread, so the
            // callback can update views.
            TalreraApplication.handler.post(new DeliverResultTask(this, result));
        }

    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
        if (task.callback != null) {
            TalreraApplication.handler.post(new DeliverErrorTask(this, error));
        }
    }
}
