/*
 * Reply to a live action, mapped from a query element with one boolean result element that is
 * false unless set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class LiveActionResult extends BaseIQResults {

    @XMLElement
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
