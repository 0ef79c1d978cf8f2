/*
 * Holds one user's profile and relation data as a serializable bean bound to an XML element named
 * item, each field filled from or written to an attribute of that element through its @XMLAttr
 * annotation. The class has no logic of its own: every field has a plain getter and setter, so
 * values are whatever the XML binding or callers put in.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("item")
public class SimpleUser implements Serializable {

    /**
     * String attributes stay null until the XML binding or a setter assigns them.
     */
    @XMLAttr
    private String  username;
    @XMLAttr
    private String  nick;
    @XMLAttr
    private String  avatar;
    @XMLAttr
    private String  sex;
    /**
     * Numeric attributes are held as int, so a field that is never set keeps Java's default of 0
     * and cannot be told apart from a real 0.
     */
    @XMLAttr
    private int     age;
    /**
     * islover and the flag-like fields after it are ints rather than booleans, so callers compare
     * them against numbers, and any value the server sends is kept as is.
     */
    @XMLAttr
    private int     islover;
    /**
     * Held as a long, unlike the other numeric fields, so values past the int limit of 2147483647
     * fit without overflow.
     */
    @XMLAttr
    private long    lovervaliditytime;
    @XMLAttr
    private int     loverreq;
    /**
     * A plain int with no bounds check; a negative or very large count is stored unchanged.
     */
    @XMLAttr
    private int     surplussendmsgcount;
    @XMLAttr
    private int     status;
    @XMLAttr
    private int     indestblacklist;
    @XMLAttr
    private int     online;
    @XMLAttr
    private int     isfans;
    @XMLAttr
    private int     blockstrangercall;
    @XMLAttr
    private int     blockstrangermsg;
    @XMLAttr
    private int     allowstrangertel;
    @XMLAttr
    private int     phonestatus;
    /**
     * phone is a String, so leading zeros or a plus sign survive, which an int field would lose.
     */
    @XMLAttr
    private String  phone;
    /**
     * index is an ordinary attribute like the rest; nothing in this class orders, checks or
     * renumbers it.
     */
    @XMLAttr
    private int     index;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIslover() {
        return islover;
    }

    public void setIslover(int islover) {
        this.islover = islover;
    }

    public long getLovervaliditytime() {
        return lovervaliditytime;
    }

    public void setLovervaliditytime(long lovervaliditytime) {
        this.lovervaliditytime = lovervaliditytime;
    }

    public int getLoverreq() {
        return loverreq;
    }

    public void setLoverreq(int loverreq) {
        this.loverreq = loverreq;
    }

    public int getSurplussendmsgcount() {
        return surplussendmsgcount;
    }

    public void setSurplussendmsgcount(int surplussendmsgcount) {
        this.surplussendmsgcount = surplussendmsgcount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIndestblacklist() {
        return indestblacklist;
    }

    public void setIndestblacklist(int indestblacklist) {
        this.indestblacklist = indestblacklist;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getIsfans() {
        return isfans;
    }

    public void setIsfans(int isfans) {
        this.isfans = isfans;
    }

    public int getBlockstrangercall() {
        return blockstrangercall;
    }

    public void setBlockstrangercall(int blockstrangercall) {
        this.blockstrangercall = blockstrangercall;
    }

    public int getBlockstrangermsg() {
        return blockstrangermsg;
    }

    public void setBlockstrangermsg(int blockstrangermsg) {
        this.blockstrangermsg = blockstrangermsg;
    }

    public int getAllowstrangertel() {
        return allowstrangertel;
    }

    public void setAllowstrangertel(int allowstrangertel) {
        this.allowstrangertel = allowstrangertel;
    }

    public int getPhonestatus() {
        return phonestatus;
    }

    public void setPhonestatus(int phonestatus) {
        this.phonestatus = phonestatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


}
