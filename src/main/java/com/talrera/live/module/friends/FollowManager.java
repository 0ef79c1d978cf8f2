/*
 * Sends follow and unfollow requests as IQ SET packets addressed to "favorites.mk". Each method
 * builds a params bean with its own xmlns and the target jid, then passes sendIQ a listener that
 * wraps the caller's callback, so results come back later through that listener. When sendIQ
 * throws NoNetworkException, the stack trace is printed and onError receives null instead of an
 * XMPPError. Any onError handler must therefore accept null.
 */
package com.talrera.live.module.friends;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.friends.bean.AddUserResults;
import com.talrera.live.module.friends.bean.ReqAddUserParams;
import com.talrera.live.module.friends.bean.RequnfollowParams;
import com.talrera.live.module.friends.bean.UnfollowResults;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.packet.IQ;
import com.talrera.live.xmpp.utils.XMPPUtils;

public class FollowManager {


    /**
     * 添加关注
     */
    public void addFollow(String jid, ResultCallback<AddUserResults> callback) {
        ReqAddUserParams reqAddUserParams = new ReqAddUserParams();
        // The xmlns alone tells the server this is a follow; removeFollow sends the same jid shape
        // under the ":del" namespace.
        reqAddUserParams.setXmlns("jabber:iq:favorites:follow:add");
        reqAddUserParams.setJid(jid);
        try {
            XMPPUtils.sendIQ(reqAddUserParams, new AddUserListener(this, callback), "favorites.mk", IQ.Type.SET);
        } catch (NoNetworkException e) {
            e.printStackTrace();
            if (callback != null) {
                // A null error stands for "no network", in contrast to a server error, which
                // arrives as a non-null XMPPError.
                callback.onError(null);
            }
        }
    }

    /**
     * 取消关注
     */
    public void removeFollow(String jid, ResultCallback<UnfollowResults> callback) {
        RequnfollowParams reqUnFollowParams = new RequnfollowParams();
        reqUnFollowParams.setXmlns("jabber:iq:favorites:follow:del");
        reqUnFollowParams.setJid(jid);
        try {
            XMPPUtils.sendIQ(reqUnFollowParams, new UnfollowListener(this, callback), "favorites.mk", IQ.Type.SET);
        } catch (NoNetworkException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(null);
            }
        }
    }
}
