package com.talrera.live.xmpp.core;

import com.talrera.live.xmpp.packet.XMPPError;

/**
 * XMPP 连接、登录或发送失败
 */
public class XMPPException extends Exception {

    private XMPPError error;

    public XMPPException(String message) {
        super(message);
    }

    public XMPPException(String message, Throwable cause) {
        super(message, cause);
    }

    public XMPPException(XMPPError error) {
        super(error.toString());
        this.error = error;
    }

    public XMPPError getXMPPError() {
        return error;
    }
}
