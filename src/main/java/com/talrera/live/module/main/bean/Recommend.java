package com.talrera.live.module.main.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("recommend")
public class Recommend implements Serializable {
}
