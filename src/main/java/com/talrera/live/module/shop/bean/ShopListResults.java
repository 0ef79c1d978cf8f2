package com.talrera.live.module.shop.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("query")
public class ShopListResults extends BaseIQResults {

    @XMLElement
    private java.util.List<GiftItem> items;

    @XMLElement
    private java.util.List<Kind> kinds;

    public java.util.List<GiftItem> getItems() {
        return items;
    }

    public java.util.List<Kind> getKinds() {
        return kinds;
    }
}
