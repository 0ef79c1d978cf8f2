/*
 * Request parameters mapped to the XML element "query": BaseReqIQParams plus one jid field marked
 * @XMLElement, stored unchecked.
 */
package com.talrera.live.module.gifts.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqMyGiftParams extends BaseReqIQParams {

    @XMLElement
    private String jid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
