/*
 * Receives the vcard IQ reply for a VcardFetchTask and posts either the result or the error to the
 * application handler, so the task's callback runs there rather than on the thread that delivered
 * the reply.
 */
package com.talrera.live.module.register;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class VcardIQListener implements XMPPUtils.OnIQRespondListener {
    final VcardFetchTask task;

    VcardIQListener(VcardFetchTask task) {
        this.task = task;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // Assumes the reply is a Vcard; any other subtype throws ClassCastException.
        onVcardFetched(xmlns, (Vcard) results);
    }

    public void onVcardFetched(final String xmlns, final Vcard vcard) {
        // Nothing is posted when the task has no callback.
        if (task.callback != null) {
            TalreraApplication.handler.post(new VcardDeliverTask(this, vcard));
        }
    }

    @Override
    public void OnError(final String xmlns, final XMPPError error) {
        if (task.callback != null) {
            TalreraApplication.handler.post(new ErrorDeliverTask(this, error));
        }
    }
}
