/*
 * Holds a LiveIqSender and implements both IQ listener callbacks as empty bodies. Replies and
 * errors sent to it are discarded, with no event posted and nothing forwarded.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class NoOpIqListener implements XMPPUtils.OnIQRespondListener<BaseIQResults> {
    final LiveIqSender service;

    NoOpIqListener(LiveIqSender service) {
        this.service = service;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {

    }

    @Override
    public void OnError(String xmlns, XMPPError error) {

    }
}
