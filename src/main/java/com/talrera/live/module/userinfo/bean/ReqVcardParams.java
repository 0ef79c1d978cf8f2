/*
 * Requests one user's vcard by jid and carries a photoflag value.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * VCard - Get User/Admin Params.
 *
 *
 * 用户信息参数相关
 */
@XMLElement(value = "query")
public class ReqVcardParams extends BaseReqIQParams {

    /**
     * 用户的ID
     */
    @XMLElement
    private String jid;

    /**
     * 是否获取相册图片
     */
    @XMLElement
    private int photoflag = 1;

    /**
     * jid stays null until it is set.
     */
    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * Starts at 1 instead of Java's default 0, so a request built without setPhotoflag carries 1.
     */
    public int getPhotoflag() {
        return photoflag;
    }

    public void setPhotoflag(int photoflag) {
        this.photoflag = photoflag;
    }
}
