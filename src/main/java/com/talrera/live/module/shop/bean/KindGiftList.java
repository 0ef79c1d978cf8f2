package com.talrera.live.module.shop.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("kinds")
public class KindGiftList implements Serializable {

    private Kind kind;

    private java.util.List<GiftItem> giftItemList;

    public Kind getKind() {
        return kind;
    }

    public void setKind(Kind kind) {
        this.kind = kind;
    }

    public java.util.List<GiftItem> getGiftItemList() {
        return giftItemList;
    }

    public void setGiftItemList(java.util.List<GiftItem> giftItemList) {
        this.giftItemList = giftItemList;
    }
}
