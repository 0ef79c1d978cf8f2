package com.talrera.live.module.shop.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("kind")
public class Kind implements Serializable {

    @XMLAttr
    private String id;

    @XMLAttr
    private String desc;

    @XMLAttr
    private String pic;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }
}
