package com.talrera.live.xmpp.core;

/**
 * 发往服务端的敏感字段的加密方式
 */
public interface XMPPEncryption {
    String encryption(String data);
}
