package com.talrera.live.xmpp.core;

/**
 * 连接创建的监听器。
 *
 */
public interface ConnectionCreationListener {
    /**
     * Notification that a connection was created.
     * 当创建一个连接的通知。
     * @param connection the connection that was created.
     */
    public void connectionCreated(XMPPConnection connection);
}
