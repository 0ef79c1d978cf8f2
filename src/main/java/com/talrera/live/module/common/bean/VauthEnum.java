/*
 * Verification state of a user, each state carrying an int code from 0 to 2.
 */
package com.talrera.live.module.common.bean;

/**
 * desc: 用户认证枚举
 */

public enum VauthEnum {

    unVauth(0), vauthed(1), vauthing(2);

    private int value;

    VauthEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String). It maps 0, 1 and 2 to their constants and any other
     * int to null, so valueOf(5) returns null.
     */
    public static VauthEnum valueOf(int value) {
        return value == 0 ? unVauth : (value == 1 ? vauthed : (value == 2 ? vauthing : null));
    }
}
