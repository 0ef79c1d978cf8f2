/*
 * Interact element that holds one integer item id as an XML attribute. It travels in room requests
 * and in dazzle notices.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("interact")
public class Interact implements Serializable {
    @XMLAttr
    private int itemid;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

}
