package com.talrera.live.xmpp.core;

import com.talrera.live.xmpp.packet.Packet;

/**
 * 收到包的监听器
 */
public interface PacketListener {
    void processPacket(Packet packet);
}
