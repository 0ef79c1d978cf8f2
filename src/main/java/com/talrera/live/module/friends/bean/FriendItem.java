/*
 * Mutable holder for one entry mapped to the XML element "item", with a getter and setter for each
 * field and no logic of its own. Values are kept exactly as set: the class never checks or
 * converts them, so an int field holds whatever number the XML binding or a caller supplies, and a
 * String field stays null until it is set. Only province carries @XMLAttr, while isSelect has no
 * XML annotation and starts false.
 */
package com.talrera.live.module.friends.bean;

import com.talrera.live.module.userinfo.bean.Level;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("item")
public class FriendItem {

    /**
     * Unset int fields such as this one read as 0, which cannot be told apart from a 0 that was
     * actually received.
     */
    private int viplevel;

    private int vauth;

    private String avatar;

    private String sig;

    private int isfriend;

    private String sex;

    private String nick;

    private String city;

    private String jid;

    @XMLAttr
    private String province;

    private int age;

    private int intimate;

    private int intimaterank;
    private String lastonline;
    private int islover;

    /**
     * level holds an object rather than a primitive, so it is null until setLevel is called and
     * callers must check it before reading from it.
     */
    private Level level;

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getIslover() {
        return islover;
    }

    public void setIslover(int islover) {
        this.islover = islover;
    }

    public int getIntimaterank() {
        return intimaterank;
    }

    public void setIntimaterank(int intimaterank) {
        this.intimaterank = intimaterank;
    }

    public int getIntimate() {
        return intimate;
    }

    public void setIntimate(int intimate) {
        this.intimate = intimate;
    }

    public String getLastonline() {
        return lastonline;
    }

    public void setLastonline(String lastonline) {
        this.lastonline = lastonline;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getViplevel() {
        return viplevel;
    }


    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getVauth() {
        return vauth;
    }

    public void setVauth(int vauth) {
        this.vauth = vauth;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Kept apart from the mapped fields and changed only through setIsSelect; its getter is
     * isSelect(), but the setter keeps the Is prefix.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
