package com.talrera.live.constant;

/**
 * 常量
 */
public class Constant {

    /** 注册参数加密用的密钥（DES 取前 8 字节） */
    private static final String ENCRYPT_KEY = "livesdk!";

    public static String getEncryptKey() {
        return ENCRYPT_KEY;
    }
}
