/*
 * Reply to a follow request: a query element whose single follow child holds the username
 * involved.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class FollowResult extends BaseIQResults {
    @XMLElement
    private Follow follow;

    public Follow getFollow() {
        return follow;
    }

    public void setFollow(Follow follow) {
        this.follow = follow;
    }

}
