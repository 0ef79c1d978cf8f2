/*
 * Maps a user element whose username attribute fills the single string field.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("user")
public class User {
    @XMLAttr
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
