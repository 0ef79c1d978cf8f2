/*
 * Room operation request parameters: a query element with a room id child and an interact child
 * that carries an item id. The room setter is named setRoomID, while the getter is getRoom.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.room.bean.RoomID;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 房间操作相关参数
 */
@XMLElement("query")
public class RoomParams extends BaseReqIQParams {

    @XMLElement("room")
    private RoomID room;

    @XMLElement("interact")
    private Interact interact;

    public RoomID getRoom() {
        return room;
    }

    public void setRoomID(RoomID room) {
        this.room = room;
    }

    public Interact getInteract() {
        return interact;
    }

    public void setInteract(Interact interact) {
        this.interact = interact;
    }

}
