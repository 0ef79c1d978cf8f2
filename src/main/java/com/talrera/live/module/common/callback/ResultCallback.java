/*
 * Result callback that receives either a typed value through onSuccess or an XMPPError through
 * onError.
 */
package com.talrera.live.module.common.callback;

import com.talrera.live.xmpp.packet.XMPPError;

/**
 * desc: 数据回调
 */


public interface ResultCallback<E> {
    void onSuccess(E obj);

    void onError(XMPPError error);
}
