/*
 * Request body for a shop query, mapped to a "query" element with jid and platform as child
 * elements. The shared request fields come from BaseReqIQParams.
 */
package com.talrera.live.module.shop.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement(value = "query")
public class ReqShopParams extends BaseReqIQParams {

    @XMLElement
    private String jid;
    /**
     * platform is an int and stays 0 until it is set.
     */
    @XMLElement
    private int platform;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
