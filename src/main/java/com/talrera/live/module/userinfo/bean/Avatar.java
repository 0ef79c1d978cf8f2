/*
 * Holds a pair of avatar image addresses that are read as XML attributes. It is Serializable, so
 * an instance can be stored or passed whole.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;

import java.io.Serializable;

/**
 * 头像对象
 */
public class Avatar implements Serializable {

    /**
     * 缩略图地址
     */
    @XMLAttr
    private String smallavatar;

    /**
     * 大图地址
     */
    @XMLAttr
    private String largeavatar;

    /**
     * Leaves both addresses null until the setters or the XML mapping fill them.
     */
    public Avatar() {
    }

    /**
     * Stores both addresses exactly as given, with no checks.
     */
    public Avatar(String smallavatar, String largeavatar) {
        this.smallavatar = smallavatar;
        this.largeavatar = largeavatar;
    }

    public String getSmallavatar() {
        return smallavatar;
    }

    public void setSmallavatar(String smallavatar) {
        this.smallavatar = smallavatar;
    }

    public String getLargeavatar() {
        return largeavatar;
    }

    public void setLargeavatar(String largeavatar) {
        this.largeavatar = largeavatar;
    }
}
