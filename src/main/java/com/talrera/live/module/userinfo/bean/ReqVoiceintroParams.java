/*
 * Request that carries a list of Voice items as child elements of "query".
 */
package com.talrera.live.module.userinfo.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

/**
 * 个人介绍的语音
 * 
 * 
 */
@XMLElement(value = "query")
public class ReqVoiceintroParams extends BaseReqIQParams {

    /**
     * The annotation gives no element name; the list stays null until it is set.
     */
    @XMLElement
    private List<Voice> items;

    public List<Voice> getItems() {
        return items;
    }

    public void setItems(List<Voice> items) {
        this.items = items;
    }
}
