/*
 * Start-live request parameters: a query element with one boolean result element, which stays
 * false until setResult is called.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 开播参数
 */
@XMLElement("query")
public class LiveActionParams extends BaseReqIQParams {

    @XMLElement
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
