/*
 * Plain bean for one balcony entry read from XMPP XML. Every field is marked @XMLAttr, so its
 * value comes from an attribute of the element rather than from a child element. It implements
 * Serializable, so it can be passed in an Intent or a Bundle.
 */
package com.talrera.live.module.main.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement
public class Balcony implements Serializable{
    @XMLAttr
    private String background;
    @XMLAttr
    private String balconyname;
    @XMLAttr
    private String balconyavatar;
    @XMLAttr
    private String content;
    @XMLAttr
    private String id;
    /**
     * index is the only field typed int; the rest, including suplustime, are kept as the strings
     * the attributes carry.
     */
    @XMLAttr
    private int index;
    @XMLAttr
    private String suplustime;
    @XMLAttr
    private String topic;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBalconyname() {
        return balconyname;
    }

    public void setBalconyname(String balconyname) {
        this.balconyname = balconyname;
    }

    public String getBalconyavatar() {
        return balconyavatar;
    }

    public void setBalconyavatar(String balconyavatar) {
        this.balconyavatar = balconyavatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSuplustime() {
        return suplustime;
    }

    public void setSuplustime(String suplustime) {
        this.suplustime = suplustime;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
