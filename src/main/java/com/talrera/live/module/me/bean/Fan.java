/*
 * Data holder for one entry in a fan list. It is read from a fan XML element, and the XMLAttr
 * annotations fill its seven String fields from that element's attributes. Values stay in the raw
 * text form of the XML, with no parsing or checks. It is Serializable, so every field type must
 * stay serializable for instances to be passed that way.
 */
package com.talrera.live.module.me.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("fan")
public class Fan implements Serializable{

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
    /**
     * Unlike the other attributes, user has no counterpart in Self, and its accessors come after
     * the setters below.
     */
    @XMLAttr("user")
    private String user;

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

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
