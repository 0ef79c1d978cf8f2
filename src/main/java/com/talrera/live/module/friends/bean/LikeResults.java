/*
 * Result type mapped to the XML element "query", adding one jid field marked @XMLElement to
 * BaseIQResults, with plain accessors.
 */
package com.talrera.live.module.friends.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class LikeResults extends BaseIQResults{

    @XMLElement
    private String jid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
