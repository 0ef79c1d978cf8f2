/*
 * Maps a query element to one RoomID and a list of RoomTheme entries read from its themes element.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement(value = "query")
public class RoomThemeResults extends BaseIQResults {
    @XMLElement
    private RoomID room;
    @XMLElement(value = "themes")
    private List<RoomTheme> themes;

    /**
     * These accessors are named RoomID though the field and its element are named room.
     */
    public RoomID getRoomID() {
        return room;
    }

    public void setRoomID(RoomID room) {
        this.room = room;
    }

    public List<RoomTheme> getThemes() {
        return themes;
    }

    public void setThemes(List<RoomTheme> themes) {
        this.themes = themes;
    }
}
