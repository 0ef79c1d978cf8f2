/*
 * A level value taken from the element's text, plus an "up" attribute; both are ints.
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLContent;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

/***
 * vcard级别属性
 *
 */
@XMLElement()
public class Level implements Serializable {

    /**
     * The element's text body is read into this int.
     */
    @XMLContent
    private int level;
    @XMLAttr
    private int up;

    public Level() {

    }

    /**
     * Sets both values: new Level(3, 1) gives getLevel() 3 and getUp() 1.
     */
    public Level(int level, int up) {
        super();
        this.level = level;
        this.up = up;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

}
