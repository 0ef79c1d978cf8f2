package com.talrera.live.xmpp.exception;

/**
 * 没有网络或还没有 XMPP 连接，请求未发出
 */
public class NoNetworkException extends Exception {

    public NoNetworkException() {
        super("no network");
    }
}
