package com.talrera.live.xmpp.packet;

import java.util.concurrent.atomic.AtomicLong;

/**
 * XMPP 包的公共部分：id、收发地址与错误
 */
public abstract class Packet {

    private static final String ID_PREFIX = Long.toString(System.currentTimeMillis() % 100000, 36) + "-";
    private static final AtomicLong ID_COUNTER = new AtomicLong();

    protected transient String packetID;
    protected transient String to;
    protected transient String from;

    protected transient XMPPError error;

    /** 根元素的 xmlns（如 jabber:client 流里的 iq 则为空） */
    protected transient String xmlns;

    public static String nextID() {
        return ID_PREFIX + ID_COUNTER.incrementAndGet();
    }

    public String getPacketID() {
        if (packetID == null) {
            packetID = nextID();
        }
        return packetID;
    }

    public void setPacketID(String packetID) {
        this.packetID = packetID;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public XMPPError getError() {
        return error;
    }

    public void setError(XMPPError error) {
        this.error = error;
    }

    public String getXmlns() {
        return xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    /** 包的 XML 文本 */
    public abstract String toXML();
}
