/*
 * Builds a robot request with a fixed xmlns and sends it as an IQ to a fixed address. Replies come
 * back to the caller's callback through RobotIQListener.
 */
package com.talrera.live.module.robot;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.robot.bean.ReqRobotParams;
import com.talrera.live.xmpp.exception.NoNetworkException;
import com.talrera.live.xmpp.utils.XMPPUtils;

public class RobotRequester {

    public void requestRobot(String apply, ResultCallback<BaseIQResults> callback) throws NoNetworkException {

        ReqRobotParams p = new ReqRobotParams();
        p.setXmlns("jabber:iq:robotmgr:getrobot");
        // The apply value becomes the apply element of the query; RobotService passes "0" here.
        p.setApply(apply);
        XMPPUtils.sendIQ(p, new RobotIQListener(this, callback), "hotchatrobotmgr.mk");

    }

}
