/*
 * Maps a query result carrying one gift element, plus a small_pic string with its own getter and
 * setter.
 */
package com.talrera.live.module.discover.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement(value = "query")

/**
 * 直播间热门实体类
 */
public class GiftUnlockResults extends BaseIQResults {

    @XMLElement
    private Gift gift;

    /**
     * Unlike gift, this field carries no XML annotation.
     */
    private String small_pic;

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }
}
