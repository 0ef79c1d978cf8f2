/*
 * Notice for the anchor that the room was dazzled. It is parsed from a query element with a room
 * child and an interact child, and the interact child's item id is the only interaction data it
 * carries.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 通知主播闪耀房间
 */
@XMLElement("query")
public class NoticeDazzle extends BaseIQResults {

    @XMLElement
    private LiveRoom room;

    @XMLElement("interact")
    private Interact interact;

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

    public Interact getInteract() {
        return interact;
    }

    public void setInteract(Interact interact) {
        this.interact = interact;
    }

}
