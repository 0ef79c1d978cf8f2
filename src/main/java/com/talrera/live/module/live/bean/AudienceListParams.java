/*
 * Request parameters for a room's audience list. They serialize as a query element with a room id
 * child and an index child, and both stay null until set. The room setter is named setRoomID,
 * while the getter is getRoom.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.common.bean.Index;
import com.talrera.live.module.room.bean.RoomID;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 房间观众列表参数
 */
@XMLElement("query")
public class AudienceListParams extends BaseReqIQParams {

    @XMLElement("room")
    private RoomID room;

    @XMLElement
    private Index index;

    public RoomID getRoom() {
        return room;
    }

    public void setRoomID(RoomID room) {
        this.room = room;
    }

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

}
