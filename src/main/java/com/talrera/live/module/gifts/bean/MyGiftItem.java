package com.talrera.live.module.gifts.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("item")
public class MyGiftItem implements Serializable {

    @XMLAttr
    private String name;

    @XMLAttr
    private String url;

    @XMLAttr
    private String count;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCount() {
        return count;
    }
}
