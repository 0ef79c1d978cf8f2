// Stand-in for the QQ (Tencent open platform) SDK (not served by any registry): the errors of its HTTP layer.
package com.tencent.open.utils;

public final class HttpUtils {

    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    public static class HttpStatusException extends Exception {
    }
}
