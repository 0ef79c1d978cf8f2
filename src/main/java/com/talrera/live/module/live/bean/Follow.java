/*
 * Serializable follow element from a follow result. It carries the followed username as an XML
 * attribute and is null until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("follow")
public class Follow implements Serializable {
    @XMLAttr
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
