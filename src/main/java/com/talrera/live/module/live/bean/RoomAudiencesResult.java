/*
 * Audience list reply for a room. It is mapped from a query element with the room, an audiences
 * list and a boolean more element. The room and the list are null until set, and more is false
 * until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

/**
 * 房间的观众列表结果
 *
 */
@XMLElement("query")
public class RoomAudiencesResult extends BaseIQResults {

    @XMLElement("room")
    private LiveRoom room;

    public LiveRoom getRoom() {
        return room;
    }

    public void setRoom(LiveRoom room) {
        this.room = room;
    }

    @XMLElement("audiences")
    private List<Audience> audiences;

    /**
     * The only paging signal in this reply; it pairs with the index sent in AudienceListParams.
     */
    @XMLElement("more")
    private boolean more;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<Audience> getAudiences() {
        return audiences;
    }

    public void setAudiences(List<Audience> audiences) {
        this.audiences = audiences;
    }

}
