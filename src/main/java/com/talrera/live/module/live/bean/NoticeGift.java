/*
 * Gift notice parsed from a query element with three children: the sender as a From, the anchor
 * with their points, and the room. Each of the three fields is null until set, so callers reading
 * the anchor's points need the anchor element to be present.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 礼物通知
 */
@XMLElement("query")
public class NoticeGift extends BaseIQResults {

    @XMLElement
    private From from;

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    @XMLElement
    private Anchor anchor;

    @XMLElement
    private LiveRoom room;

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

}
