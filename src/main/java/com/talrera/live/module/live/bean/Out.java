/*
 * Serializable out element that names the departing user through its username attribute.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;

import java.io.Serializable;

public class Out implements Serializable {
    @XMLAttr
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
