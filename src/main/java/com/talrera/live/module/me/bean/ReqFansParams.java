/*
 * Request body for a fans query, written as a query element that holds an index element built from
 * ReqHotIndex and a user element, next to whatever BaseReqIQParams adds.
 */
package com.talrera.live.module.me.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqFansParams extends BaseReqIQParams {
    @XMLElement("index")
    private ReqHotIndex index;
    @XMLElement("user")
    private User user;

    public ReqHotIndex getIndex() {
        return index;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setIndex(ReqHotIndex index) {
        this.index = index;
    }
}
