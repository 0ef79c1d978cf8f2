/*
 * Builds and sends the jabber:iq:vcard request for one jid, on the thread that
 * UserInfoLogic.getVcard starts. The reply goes through VcardIQListener. A missing network is
 * reported by posting NullVcardTask to the application handler, so success and failure both reach
 * the callback through that handler.
 */
package com.talrera.live.module.register;

import android.text.TextUtils;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.userinfo.bean.ReqVcardParams;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.utils.XMPPUtils;

class VcardFetchTask implements Runnable {
    final UserInfoLogic userInfoLogic;
    final String jid;
    final ResultCallback callback;

    VcardFetchTask(UserInfoLogic userInfoLogic, String jid, ResultCallback callback) {
        this.userInfoLogic = userInfoLogic;
        this.jid = jid;
        this.callback = callback;
    }

    @Override
    public void run() {
        ReqVcardParams params = new ReqVcardParams();
        params.setXmlns("jabber:iq:vcard");
        if (!TextUtils.isEmpty(this.jid)) {
            // A jid containing @ is used as is; a bare one goes through
            // TextFormatUtils.applyFormat first.
            if (this.jid.contains("@")) {
                params.setJid(this.jid);
            } else {
                params.setJid(TextFormatUtils.applyFormat(this.jid));
            }
        } else {
            // 如果没有jid，使用当前登录连接的jid
            params.setJid(XMPPUtils.getLoginConnection().getJid());
        }

        try {
            XMPPUtils.sendIQ(params, new VcardIQListener(this), "vcard.mk");
        } catch (NoNetworkException e) {
            e.printStackTrace();
            if (callback != null) {
                // With a null callback nothing is posted.
                TalreraApplication.handler.post(new NullVcardTask(this));
            }
        }
    }
}
