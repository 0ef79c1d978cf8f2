/*
 * Room-close notice: a query element whose only child is the affected room, null until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class NoticeClose extends BaseIQResults {

    @XMLElement("room")
    private LiveRoom room;

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

}
