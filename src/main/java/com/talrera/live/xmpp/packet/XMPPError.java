package com.talrera.live.xmpp.packet;

import java.io.Serializable;

/**
 * IQ 错误：服务端 error 元素的 code、type 和条件名
 */
public class XMPPError implements Serializable {

    private int code;
    private String type;
    private String message;

    public XMPPError(int code, String type, String message) {
        this.code = code;
        this.type = type;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "error " + code + (type == null ? "" : " " + type) + (message == null ? "" : ": " + message);
    }
}
