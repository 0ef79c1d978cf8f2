package com.talrera.live.module.gifts.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("item")
public class RecordItem implements Serializable {

    @XMLAttr
    private String nick;

    @XMLAttr
    private String avatar;

    @XMLAttr
    private String consumegold;

    @XMLAttr
    private String propsid;

    @XMLAttr
    private String time;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConsumegold() {
        return consumegold;
    }

    public String getPropsid() {
        return propsid;
    }

    public String getTime() {
        return time;
    }
}
