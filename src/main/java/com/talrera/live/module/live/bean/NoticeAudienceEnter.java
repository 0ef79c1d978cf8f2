/*
 * Notice that a viewer entered a room. The query element carries the audience entry and the room,
 * each mapped from its own child element and null until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class NoticeAudienceEnter extends BaseIQResults {

    @XMLElement("audience")
    private Audience audience;

    @XMLElement("room")
    private LiveRoom room;

    public Audience getAudience() {
        return audience;
    }

    public void setAudience(Audience audience) {
        this.audience = audience;
    }

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

}
