package com.talrera.live.module.live.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("user")
public class User implements Serializable {

    @XMLAttr
    private String username;

    @XMLAttr
    private String nick;

    @XMLAttr
    private String avatar;

    @XMLAttr
    private String desc;

    @XMLAttr
    private String gendar;

    @XMLAttr
    private String position;

    @XMLAttr
    private int follow;

    @XMLAttr
    private int fans;

    @XMLAttr
    private int diamondConsume;

    @XMLAttr
    private int points;

    @XMLAttr
    private boolean followed;

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getGendar() {
        return gendar;
    }

    public String getPosition() {
        return position;
    }

    public int getFollow() {
        return follow;
    }

    public int getFans() {
        return fans;
    }

    public int getDiamondConsume() {
        return diamondConsume;
    }

    public int getPoints() {
        return points;
    }

    public boolean isFollowed() {
        return followed;
    }
}
