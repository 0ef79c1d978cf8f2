/*
 * Query result bean bound by the XMLElement annotations, pairing a room identifier with a boolean
 * outcome of a room action.
 */
package com.talrera.live.module.common.bean;

import com.talrera.live.module.room.bean.RoomID;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class RoomActionResults extends BaseIQResults {

    /**
     * The annotated field is named room, while its accessors are getRoomID and setRoomID.
     */
    @XMLElement
    private RoomID room;
    @XMLElement
    private boolean result;

    public RoomID getRoomID() {
        return room;
    }

    public void setRoomID(RoomID roomID) {
        this.room = roomID;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
