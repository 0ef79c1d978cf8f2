/*
 * Request parameters mapped to "query", carrying one @XMLElement jid on top of BaseReqIQParams;
 * the setter stores any value, null included.
 */
package com.talrera.live.module.friends.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class RequnfollowParams extends BaseReqIQParams {

    @XMLElement
    private String jid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
