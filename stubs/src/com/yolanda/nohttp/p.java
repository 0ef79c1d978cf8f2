// Stand-in for the NoHttp library (not served by any registry): what a queued request reports, on
// the main thread.
package com.yolanda.nohttp;

public interface p<T> {

    /** The request starts. */
    void a(int what);

    /** A response came back (any HTTP status). */
    void a(int what, v<T> response);

    /** No response: connection, timeout or parse error. */
    void a(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    /** The request is over, after success, failure or cancel. */
    void b(int what);
}
