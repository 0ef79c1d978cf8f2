/*
 * Request parameters for the XML element "query": BaseReqIQParams plus a single jid field marked
 * @XMLElement, stored without any checks.
 */
package com.talrera.live.module.friends.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqLikeParams extends BaseReqIQParams{

    @XMLElement
    private String jid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
