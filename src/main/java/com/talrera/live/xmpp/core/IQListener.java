/*
 * Adapts PacketListener so each received IQ is logged, then handed to processIQ through the main
 * handler instead of on the caller's thread.
 */
package com.talrera.live.xmpp.core;

import com.talrera.live.utils.ThreadManager;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.IQ;
import com.talrera.live.xmpp.packet.Packet;

/**
 * IQ 收到消息的监听器
 *
 */
public abstract class IQListener<T> implements PacketListener {
    @Override
    public void processPacket(final Packet packet) {
        DebugLog.error("==============IQ下发过滤成功++++" + ((IQ) packet).getQueryXmlns());
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The cast to T is unchecked here, so a wrong type surfaces only inside the
                // subclass's processIQ.
                processIQ((T) packet);
            }
        });
    }

    /**
     * IQ 请求回执
     *
     * @param packet
     */
    public abstract void processIQ(T packet);
}
