package com.talrera.live.xmpp.core;

/**
 * 连接接口，xmpp链接监听
 *
 */
public interface ConnectionListener {

    /**
     * 连接关闭的通知
     */
    void connectionClosed();

    /**
     * 如果连接异常关闭通知，包含异常信息
     * @param e 异常
     */
    void connectionClosedOnError(Exception e);

    /**
     * 当socket链接异常会进行重连。
     * @param seconds
     */
    void reconnectingIn(int seconds);

    /**
     * socket链接重连成功
     */
    void reconnectionSuccessful();

    /**
     * socket链接重连失败
     * @param e 异常
     */
    void reconnectionFailed(Exception e);
}
