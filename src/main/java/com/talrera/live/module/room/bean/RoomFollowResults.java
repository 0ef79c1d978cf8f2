/*
 * Maps the result child of a query element onto one boolean, added to the fields inherited from
 * the base results type.
 */
package com.talrera.live.module.room.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement(value = "query")
public class RoomFollowResults extends BaseIQResults {
    @XMLElement
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
