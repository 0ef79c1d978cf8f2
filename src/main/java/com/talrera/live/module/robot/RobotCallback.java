/*
 * Callback that RobotService passes to RobotRequester. Success and failure each write one
 * error-level log line and nothing else, so neither the result data nor the error detail goes any
 * further.
 */
package com.talrera.live.module.robot;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.xmpp.packet.XMPPError;

class RobotCallback implements ResultCallback<BaseIQResults> {

    final RobotService service;

    RobotCallback(RobotService robotService){
        this.service = robotService;
    }

    @Override
    public void onSuccess(BaseIQResults results) {
        LogUtils.jLog().e("请求机器人成功");
    }

    @Override
    public void onError(XMPPError e) {
        LogUtils.jLog().e("请求机器人失败");
    }
}
