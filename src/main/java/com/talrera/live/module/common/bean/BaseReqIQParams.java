package com.talrera.live.module.common.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 请求IQ的参数：一个"query"元素，xmlns 决定服务端的处理者
 */
@XMLElement("query")
public class BaseReqIQParams {

    @XMLAttr("xmlns")
    private String xmlns;

    public String getXmlns() {
        return xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }
}
