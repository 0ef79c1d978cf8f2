/*
 * User element used in forbid and user-info requests. It carries the target's username as an XML
 * attribute.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

/**
 * 用户参数
 */
@XMLElement("user")
public class UserParam implements Serializable {

    @XMLAttr
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
