/*
 * Handles the server's answer to the vcard edit IQ sent by UserInfoLogic.motifyFirstVcard and
 * forwards it to a ResultCallback. On success the callback receives the EditVcard that was sent,
 * not the server's reply, and errors pass through unchanged.
 */
package com.talrera.live.module.register;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.userinfo.bean.EditVcard;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class MotifyVcardListener implements XMPPUtils.OnIQRespondListener<BaseIQResults> {
    final UserInfoLogic logic;
    final ResultCallback callback;
    final EditVcard vcard;

    MotifyVcardListener(UserInfoLogic logic, ResultCallback callback, EditVcard vcard) {
        this.logic = logic;
        this.callback = callback;
        this.vcard = vcard;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults iq) {
        // A null reply leads to no callback at all.
        if (iq != null && callback != null) {
            callback.onSuccess(vcard);
        }
    }

    @Override
    public void OnError(String xmlns, XMPPError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
