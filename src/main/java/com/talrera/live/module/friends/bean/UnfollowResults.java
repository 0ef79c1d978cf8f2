package com.talrera.live.module.friends.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("query")
public class UnfollowResults extends BaseIQResults {
}
