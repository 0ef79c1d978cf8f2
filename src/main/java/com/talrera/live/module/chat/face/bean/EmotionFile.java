package com.talrera.live.module.chat.face.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("file")
public class EmotionFile implements Serializable {

    @XMLAttr
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
