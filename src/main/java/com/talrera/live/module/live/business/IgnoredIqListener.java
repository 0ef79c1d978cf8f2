/*
 * IQ listener for BaseIQResults whose response and error callbacks do nothing. A LiveIqSender
 * request given this listener finishes without notifying anyone of the reply or a failure.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class IgnoredIqListener implements XMPPUtils.OnIQRespondListener<BaseIQResults> {
    final LiveIqSender service;

    IgnoredIqListener(LiveIqSender service) {
        this.service = service;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {

    }

    @Override
    public void OnError(String xmlns, XMPPError error) {

    }
}
