/*
 * Record of the caller's own entry in a fans reply. It is read from a self element with the same
 * six attributes as Fan, but without user, and every value is kept as the raw String from the XML.
 */
package com.talrera.live.module.me.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

/**
 * This element name matches the XMLElement annotation on the self field of FansResult, which is
 * how a reply's self element lands here.
 */
@XMLElement("self")
public class Self implements Serializable{

    @XMLAttr("username")
    private String username;
    @XMLAttr("avatar")
    private String avatar;
    @XMLAttr("nick")
    private String nick;
    @XMLAttr("gendar")
    private String gendar;
    @XMLAttr("consume")
    private String consume;
    @XMLAttr("rank")
    private String rank;
    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getGendar() {
        return gendar;
    }

    public String getConsume() {
        return consume;
    }

    public String getRank() {
        return rank;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setGendar(String gendar) {
        this.gendar = gendar;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
