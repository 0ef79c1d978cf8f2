package com.talrera.live.module.register;

import com.talrera.live.module.register.bean.RegisterResults;
import com.talrera.live.xmpp.packet.XMPPError;

/**
 * 注册结果回调
 */
public interface RegisterListener {
    /**
     * 回调成功
     * 
     * @param results
     */
    public void onRegisterSuccess(RegisterResults results);

    /**
     * 回调失败
     * 
     * @param error 错误
     */
    public void onRegisterError(XMPPError error);
}
