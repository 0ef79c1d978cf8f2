/*
 * Runs on the thread started by FansLoader: it builds the fans list IQ from the page range and
 * user, and sends it with a FansIQListener that will deliver the reply.
 */
package com.talrera.live.module.me;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.module.me.bean.ReqFansParams;
import com.talrera.live.module.me.bean.User;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.utils.XMPPUtils;

class FansRequestTask implements Runnable {
    final FansLoader loader;
    final ReqHotIndex index;
    final User user;
    /**
     * This is a raw type, so the result reaches onSuccess unchecked.
     */
    final ResultCallback callback;

    FansRequestTask(FansLoader loader, ReqHotIndex index, User user, ResultCallback callback) {
        this.loader = loader;
        this.index = index;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void run() {
        ReqFansParams params = new ReqFansParams();
        params.setXmlns("jabber:iq:liveshow:fans:list");
        params.setIndex(index);
        params.setUser(user);
        try {
            XMPPUtils.sendIQ(params, new FansIQListener(this), "livevideo.mk");
        } catch (NoNetworkException e) {
            e.printStackTrace();
            // With no network no reply will come, so a DeliverNullTask is posted to report
            // onError(null) through the handler.
            if (callback != null) {
                TalreraApplication.handler.post(new DeliverNullTask(this));
            }
        }
    }
}
