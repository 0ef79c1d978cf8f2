package com.talrera.common.share.core;

/**
 * 分享的结果（经 EventBus 发出）：code 1 成功，0 取消，-1 失败
 */
public class ShareRespond {

    public static final int CODE_SUCCESS = 1;
    public static final int CODE_CANCEL = 0;
    public static final int CODE_FAILED = -1;

    public final int code;
    public final ShareManager.SharePlatform sharePlatform;
    public final String message;

    public ShareRespond(int code, ShareManager.SharePlatform sharePlatform, String message) {
        this.code = code;
        this.sharePlatform = sharePlatform;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ShareRespond{code=" + code + ", platform=" + sharePlatform + ", message=" + message + "}";
    }
}
