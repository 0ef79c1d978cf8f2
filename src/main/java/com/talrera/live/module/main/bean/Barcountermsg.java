package com.talrera.live.module.main.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("barcountermsg")
public class Barcountermsg implements Serializable {
}
