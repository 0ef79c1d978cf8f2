/*
 * Receives the outcome of the acknowledgement sent by LiveIqSender.notifyOtherOut; its response
 * and error handlers are both empty, so the result never reaches a caller.
 */
package com.talrera.live.module.live.business;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class OtherOutNoticeListener implements XMPPUtils.OnIQRespondListener<BaseIQResults> {

    final LiveIqSender sender;

    OtherOutNoticeListener(LiveIqSender sender) {
        this.sender = sender;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults baseIQResults) {
    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
    }
}
