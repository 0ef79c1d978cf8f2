package com.talrera.live.module.common.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

/**
 * IQ 结果：回复的"query"元素，子类按注解读取各自的字段
 */
@XMLElement("query")
public class BaseIQResults implements Serializable {

    @XMLAttr("xmlns")
    private String xmlns;

    public String getXmlns() {
        return xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }
}
