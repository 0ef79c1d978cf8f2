/*
 * Result mapped from a "query" element that carries a status code and a Vavatar child, built on
 * BaseIQResults.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement(value = "query")
public class AuthenStatusNotify extends BaseIQResults {
    /**
     * status stays 0 until the mapping or setStatus fills it.
     */
    @XMLElement
    private int status;
    @XMLElement
    private Vavatar vavatar;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Vavatar getVavatar() {
        return vavatar;
    }

    public void setVavatar(Vavatar vavatar) {
        this.vavatar = vavatar;
    }
}
