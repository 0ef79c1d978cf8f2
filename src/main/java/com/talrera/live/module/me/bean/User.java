package com.talrera.live.module.me.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("user")
public class User implements Serializable {

    @XMLAttr
    private String username;

    public User(String username) {
        this.username = username;
    }
}
