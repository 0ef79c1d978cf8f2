/*
 * Start-live result: a query element whose room child describes the room that was opened, null
 * until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 开播结果
 */
@XMLElement("query")
public class OpenLiveResult extends BaseIQResults {

    @XMLElement("room")
    private LiveRoom room;

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }
}
