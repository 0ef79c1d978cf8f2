// Stand-in for the NoHttp library (not served by any registry): what a queued request reports, on
// the main thread.
package com.yolanda.nohttp;

public interface OnResponseListener<T> {

    /** The request starts. */
    void onStart(int what);

    /** A response came back (any HTTP status). */
    void onSucceed(int what, Response<T> response);

    /** No response: connection, timeout or parse error. */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    /** The request is over, after success, failure or cancel. */
    void onFinish(int what);
}
