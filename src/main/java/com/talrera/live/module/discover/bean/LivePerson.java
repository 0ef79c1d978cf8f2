/*
 * Holds one room entry read from an XMPP "room" element, with each field filled from the attribute
 * named in its @XMLAttr annotation. The class only stores values and hands them back through plain
 * getters and setters, with no checks or conversion. Every field is a String, including
 * coordinates, audience count and times, so any numeric or date parsing falls to whoever reads
 * them. Being Serializable, instances can go through Java serialization as long as the fields stay
 * Strings or other serializable types.
 */
package com.talrera.live.module.discover.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

/**
 * Bound to the "room" element rather than to a person element, so the XML mapping looks for room
 * tags when building this type.
 */
@XMLElement("room")
public class LivePerson implements Serializable {
    @XMLAttr("id")
    private String id;

    @XMLAttr("roomName")
    private String roomName;

    @XMLAttr("anchor")
    private String anchor;

    @XMLAttr("anchorNick")
    private String anchorNick;

    /**
     * Latitude and longitude are kept as text; code that needs numbers must parse them and handle
     * null or malformed values itself.
     */
    @XMLAttr("anchorLatitude")
    private String anchorLatitude;

    @XMLAttr("anchorLongitude")
    private String anchorLongitude;

    /**
     * The annotation value keeps this exact spelling, because it is the attribute name handed to
     * the XML mapping.
     */
    @XMLAttr("anchorAvtar")
    private String anchorAvtar;

    @XMLAttr("anchorLargeavtar")
    private String anchorLargeavtar;

    /**
     * Audience count arrives as a string, so comparing or adding counts needs an explicit parse
     * first.
     */
    @XMLAttr("audiences")
    private String audiences;

    @XMLAttr("status")
    private String status;

    @XMLAttr("liveUrl")
    private String liveUrl;

    @XMLAttr("lastLogin")
    private String lastLogin;

    @XMLAttr("anchorDesc")
    private String anchorDesc;

    /**
     * Both time fields are raw attribute text with no format enforced here.
     */
    @XMLAttr("createTime")
    private String createTime;

    @XMLAttr("nowTime")
    private String nowTime;

    @XMLAttr("anchorPosition")
    private String anchorPosition;

    /**
     * Getters return the stored reference as is, and give null for any attribute that was never
     * set.
     */
    public String getId() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getAnchorLatitude() {
        return anchorLatitude;
    }

    public String getAnchorLongitude() {
        return anchorLongitude;
    }

    public String getAnchorAvtar() {
        return anchorAvtar;
    }

    public String getAnchorLargeavtar() {
        return anchorLargeavtar;
    }

    public String getAudiences() {
        return audiences;
    }

    public String getStatus() {
        return status;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    /**
     * Setters overwrite without validation, so an empty or null value replaces what the XML
     * supplied.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public void setAnchorLatitude(String anchorLatitude) {
        this.anchorLatitude = anchorLatitude;
    }

    public void setAnchorLongitude(String anchorLongitude) {
        this.anchorLongitude = anchorLongitude;
    }

    public void setAnchorAvtar(String anchorAvtar) {
        this.anchorAvtar = anchorAvtar;
    }

    public void setAnchorLargeavtar(String anchorLargeavtar) {
        this.anchorLargeavtar = anchorLargeavtar;
    }

    public void setAudiences(String audiences) {
        this.audiences = audiences;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getAnchorDesc() {
        return anchorDesc;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setAnchorDesc(String anchorDesc) {
        this.anchorDesc = anchorDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Stored as text like the other anchor fields, with no link in this class to the latitude and
     * longitude values.
     */
    public String getAnchorPosition() {
        return anchorPosition;
    }

    public void setAnchorPosition(String anchorPosition) {
        this.anchorPosition = anchorPosition;
    }
}
