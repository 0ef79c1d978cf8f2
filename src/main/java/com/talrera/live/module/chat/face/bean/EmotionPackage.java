package com.talrera.live.module.chat.face.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("package")
public class EmotionPackage implements Serializable {

    @XMLAttr
    private String id;

    @XMLAttr
    private String name;

    @XMLAttr
    private String icon;

    private java.util.List<com.talrera.live.module.chat.face.ChatEmoji> emos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public java.util.List<com.talrera.live.module.chat.face.ChatEmoji> getEmos() {
        return emos;
    }

    public void setEmos(java.util.List<com.talrera.live.module.chat.face.ChatEmoji> emos) {
        this.emos = emos;
    }
}
