/*
 * User-leaving notice: a query element that carries the room and an out element whose username
 * attribute names the user who left.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 用户离开通知
 */
@XMLElement("query")
public class NoticeUserOut extends BaseIQResults {

    @XMLElement
    private LiveRoom room;

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

    @XMLElement
    private Out out;

    public Out getOut() {
        return out;
    }

    public void setOut(Out out) {
        this.out = out;
    }
}
