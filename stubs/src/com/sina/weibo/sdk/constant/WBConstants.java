// Stand-in for the Sina Weibo SDK (not served by any registry): result codes of the Weibo client.
package com.sina.weibo.sdk.constant;

public class WBConstants {

    public static class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_FAIL = 2;
    }
}
