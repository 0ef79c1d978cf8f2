/*
 * Request params for the robot IQ: one apply string under the query element, alongside the
 * BaseReqIQParams fields such as xmlns.
 */
package com.talrera.live.module.robot.bean;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement("query")
public class ReqRobotParams extends BaseReqIQParams{

    @XMLElement
    private String apply;

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

}
