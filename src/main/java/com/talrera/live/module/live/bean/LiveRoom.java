package com.talrera.live.module.live.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("room")
public class LiveRoom implements Serializable {

    @XMLAttr
    private String id;

    @XMLAttr
    private String anchor;

    @XMLAttr
    private String anchorAvtar;

    @XMLAttr
    private String audiences;

    @XMLAttr
    private String aueiences;

    @XMLAttr
    private int point;

    @XMLAttr
    private String sid;

    @XMLAttr
    private int status;

    @XMLAttr
    private long timestamp;

    @XMLAttr
    private boolean followed;

    public String getId() {
        return id;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getAnchorAvtar() {
        return anchorAvtar;
    }

    public String getAudiences() {
        return audiences;
    }

    public String getAueiences() {
        return aueiences;
    }

    public int getPoint() {
        return point;
    }

    public String getSid() {
        return sid;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFollowed() {
        return followed;
    }
}
