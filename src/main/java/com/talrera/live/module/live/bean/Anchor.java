/*
 * Serializable holder for an anchor's points, read from an XML attribute, as carried in gift
 * notices.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;

import java.io.Serializable;

public class Anchor implements Serializable {
    @XMLAttr
    private int points;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

}
