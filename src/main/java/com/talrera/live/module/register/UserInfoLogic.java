/*
 * Sends vcard IQs. getVcard runs a VcardFetchTask on a new thread, and its result comes back
 * through the application handler. motifyFirstVcard sends a jabber:iq:vcard:edit SET with the
 * first field set and reports through MotifyVcardListener.
 */
package com.talrera.live.module.register;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.userinfo.bean.EditVcard;
import com.talrera.live.module.userinfo.bean.ReqVcardEditParams;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.packet.IQ;
import com.talrera.live.xmpp.utils.XMPPUtils;

public class UserInfoLogic {

    private static UserInfoLogic instance;

    public static final String SUCESS = "sucess";

    /**
     * Created on the first call and reused afterwards.
     */
    public static UserInfoLogic getInstance() {
        if (instance == null) {
            instance = new UserInfoLogic();
        }
        return instance;
    }

    /**
     * 获取Vcard
     * 
     * @param jid
     * @param callback
     */
    public void getVcard(final String jid, final ResultCallback<Vcard> callback) {
        // Returns at once and starts one thread per call; the callback runs later through the
        // application handler.
        new Thread(new VcardFetchTask(this, jid, callback)).start();
    }

    /**
     * 修改头像、音频
     * 
     * @param vcard 要修改的信息
     * @param callback
     */
    public void motifyFirstVcard(EditVcard vcard, ResultCallback<EditVcard> callback) {
        ReqVcardEditParams reqVcardEditParams = new ReqVcardEditParams();
        reqVcardEditParams.setXmlns("jabber:iq:vcard:edit");
        reqVcardEditParams.setVcard(vcard);
        reqVcardEditParams.setFirst("");
        try {
            XMPPUtils.sendIQ(reqVcardEditParams, new MotifyVcardListener(this, callback, vcard),
                    "vcard.mk", IQ.Type.SET);
        } catch (NoNetworkException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(null);
            }
        }

    }

}
