/*
 * Request parameters for one user's info within a room. They serialize as a query element with a
 * room id child and a user child holding the target's username, each null until set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.room.bean.RoomID;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 用户信息的参数
 */
@XMLElement("query")
public class UserInfoParams extends BaseReqIQParams {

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

    public RoomID getRoom() {
        return room;
    }

    public void setRoom(RoomID room) {
        this.room = room;
    }

}
