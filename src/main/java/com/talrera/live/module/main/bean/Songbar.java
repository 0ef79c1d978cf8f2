/*
 * Serializable bean for one Songbar entry, read entirely from XML attributes: the sender's and
 * receiver's usernames and avatars, plus a content string. It has no logic, and every getter and
 * setter reads or writes its field directly.
 */
package com.talrera.live.module.main.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement
public class Songbar implements Serializable{
    /**
     * Fields come in sender and receiver pairs of username and avatar; content is the only field
     * not tied to either side.
     */
    @XMLAttr
    private String recverusername;
    @XMLAttr
    private String senderusername;
    @XMLAttr
    private String content;
    @XMLAttr
    private String recveravatar;
    @XMLAttr
    private String senderavatar;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecveravatar() {
        return recveravatar;
    }

    public void setRecveravatar(String recveravatar) {
        this.recveravatar = recveravatar;
    }

    public String getRecverusername() {
        return recverusername;
    }

    public void setRecverusername(String recverusername) {
        this.recverusername = recverusername;
    }

    public String getSenderavatar() {
        return senderavatar;
    }

    public void setSenderavatar(String senderavatar) {
        this.senderavatar = senderavatar;
    }

    public String getSenderusername() {
        return senderusername;
    }

    public void setSenderusername(String senderusername) {
        this.senderusername = senderusername;
    }
}
