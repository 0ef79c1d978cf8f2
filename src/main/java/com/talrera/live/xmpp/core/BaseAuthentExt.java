/*
 * Subclasses supply extended authentication data as one parameter string.
 */
package com.talrera.live.xmpp.core;

/**
 * 扩展认证包
 */
public abstract class BaseAuthentExt {
    public abstract String toAuthenParams();
}
