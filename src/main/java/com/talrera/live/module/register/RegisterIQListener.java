/*
 * Receives the server's reply to the register IQ built by RegisterLogic.register. On success it
 * copies the appId, utoken and nick given at request time into the current user's stored Vcard and
 * saves it before notifying the callback; on error it only forwards the error.
 */
package com.talrera.live.module.register;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.register.bean.RegisterResults;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class RegisterIQListener implements XMPPUtils.OnIQRespondListener {
    final RegisterLogic logic;
    final String appId;
    final String utoken;
    final String nick;
    final ResultCallback callback;

    RegisterIQListener(RegisterLogic logic, String appId, String utoken, String nick,
            ResultCallback callback) {
        this.logic = logic;
        this.appId = appId;
        this.utoken = utoken;
        this.nick = nick;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // The cast assumes the reply for this request is a RegisterResults; any other
        // BaseIQResults subtype would throw ClassCastException.
        handleRegisterResult(xmlns, (RegisterResults) results);
    }

    public void handleRegisterResult(String xmlns, RegisterResults results) {
        Vcard vcard = CurrentUserChecker.getInstance().getVcard();
        vcard.setAppId(appId);
        vcard.setUtoken(utoken);
        vcard.setNick(nick);
        // The vcard is saved before onSuccess, so the callback already sees the updated values.
        CurrentUserChecker.getInstance().saveVcard(vcard);
        if (callback != null) {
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
