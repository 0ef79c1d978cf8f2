package com.talrera.live.module.room.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("room")
public class RoomID implements Serializable {

    @XMLAttr
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RoomID() {
    }

    public RoomID(String id) {
        this.id = id;
    }
}
