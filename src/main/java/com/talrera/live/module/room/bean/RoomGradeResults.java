/*
 * Maps a query element to a list of RoomLevel entries from its levels element and one RoomID from
 * its room element.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement(value = "query")
public class RoomGradeResults extends BaseIQResults {
    @XMLElement(value = "levels")
    private List<RoomLevel> levels;
    @XMLElement
    private RoomID room;

    /**
     * getRoomID and getRoom, with their setters, read and write the same room field, so either
     * pair can be used.
     */
    public RoomID getRoomID() {
        return room;
    }

    public void setRoomID(RoomID room) {
        this.room = room;
    }

    public RoomID getRoom() {
        return room;
    }

    public void setRoom(RoomID room) {
        this.room = room;
    }

    public List<RoomLevel> getLevels() {
        return levels;
    }

    public void setLevels(List<RoomLevel> levels) {
        this.levels = levels;
    }
}
