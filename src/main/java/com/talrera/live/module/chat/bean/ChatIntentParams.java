package com.talrera.live.module.chat.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("params")
public class ChatIntentParams implements Serializable {

    private String jid;

    private String nick;

    private String avatar;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
