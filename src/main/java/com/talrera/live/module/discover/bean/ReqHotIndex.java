package com.talrera.live.module.discover.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("index")
public class ReqHotIndex implements Serializable {

    @XMLAttr
    private String start;

    @XMLAttr
    private String end;

    public ReqHotIndex(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
