/*
 * Mute request parameters, serialized as a query element that names the room by id, the target
 * user through a user element and a boolean forbid element. forbid stays false until setForbid is
 * called, and room and user stay null until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.room.bean.RoomID;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 禁言的参数
 *
 */
@XMLElement("query")
public class UserForbidParams extends BaseReqIQParams {
    @XMLElement("room")
    private RoomID room;

    @XMLElement("user")
    private UserParam user;

    public UserParam getUser() {
        return user;
    }

    public void setUser(UserParam user) {
        this.user = user;
    }

    @XMLElement
    private boolean forbid;

    public boolean isForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    public RoomID getRoom() {
        return room;
    }

    public void setRoom(RoomID room) {
        this.room = room;
    }

}
