/*
 * Mute notice for a room, parsed from a query element that carries the room and a boolean forbid
 * element. The forbid value stays false until set, and the room stays null until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class NoticeForbidden extends BaseIQResults {

    @XMLElement
    private LiveRoom room;

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

    @XMLElement
    private boolean forbid;

    public boolean isForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }
}
