package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("query")
public class Vcard extends BaseIQResults {

    @XMLAttr
    private String jid;

    @XMLAttr
    private String nick;

    @XMLAttr
    private String token;

    @XMLAttr
    private String appId;

    @XMLAttr
    private String utoken;

    @XMLAttr
    private String openId;

    @XMLAttr
    private String thirdAvatar;

    @XMLAttr
    private String thirdcfgCurrency;

    @XMLAttr
    private String thirdcfgCurrencyCount;

    @XMLAttr
    private String thirdcfgRate;

    @XMLElement
    private Avatar avatar;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getThirdAvatar() {
        return thirdAvatar;
    }

    public void setThirdAvatar(String thirdAvatar) {
        this.thirdAvatar = thirdAvatar;
    }

    public String getThirdcfgCurrency() {
        return thirdcfgCurrency;
    }

    public void setThirdcfgCurrency(String thirdcfgCurrency) {
        this.thirdcfgCurrency = thirdcfgCurrency;
    }

    public String getThirdcfgCurrencyCount() {
        return thirdcfgCurrencyCount;
    }

    public void setThirdcfgCurrencyCount(String thirdcfgCurrencyCount) {
        this.thirdcfgCurrencyCount = thirdcfgCurrencyCount;
    }

    public String getThirdcfgRate() {
        return thirdcfgRate;
    }

    public void setThirdcfgRate(String thirdcfgRate) {
        this.thirdcfgRate = thirdcfgRate;
    }

    public Avatar getAvatar() {
        return avatar;
    }
}
