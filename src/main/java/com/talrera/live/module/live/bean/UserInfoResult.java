/*
 * User info reply as a query element with a single user child; getUser returns null until the
 * field is set.
 */
package com.talrera.live.module.live.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

/**
 * 用户信息结果
 */
@XMLElement("query")
public class UserInfoResult extends BaseIQResults {

    @XMLElement
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
