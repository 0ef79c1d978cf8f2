package com.talrera.live.module.room.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("bgmusic")
public class RoomBgMusic implements Serializable {
}
