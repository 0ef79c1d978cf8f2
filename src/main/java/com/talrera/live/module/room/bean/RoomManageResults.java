/*
 * Carries one boolean read from the result child of a query element, on top of what the base
 * results type holds.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement(value = "query")
public class RoomManageResults extends BaseIQResults {
    @XMLElement
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
