package com.talrera.live.module.discover.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("condition")
public class Condition implements Serializable {

    @XMLAttr
    private String jid;

    public Condition() {
    }

    public Condition(String jid) {
        this.jid = jid;
    }
}
