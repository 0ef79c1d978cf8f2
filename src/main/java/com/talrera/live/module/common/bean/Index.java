package com.talrera.live.module.common.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("index")
public class Index implements Serializable {

    @XMLAttr
    private int start;

    @XMLAttr
    private int count;

    public Index(int start, int count) {
        this.start = start;
        this.count = count;
    }
}
