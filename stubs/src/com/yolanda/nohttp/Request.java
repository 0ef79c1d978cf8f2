// Stand-in for the NoHttp library (not served by any registry): a request that a queue can run.
package com.yolanda.nohttp;

import com.yolanda.nohttp.cache.CacheMode;

import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

public interface Request<T> {

    void setConnectTimeout(int millis);

    void setCacheMode(CacheMode cacheMode);

    /** A raw body sent as is instead of the parameters. */
    void setRequestBody(byte[] body);

    void setSSLSocketFactory(SSLSocketFactory factory);

    void addHeader(String name, String value);

    void add(String key, String value);

    void add(String key, Binary binary);

    Set<String> keySet();

    Object value(String key);

    /** The Accept header sent with the request. */
    String getAccept();

    /** Turns the response body into the result type. */
    T parseResponse(String url, Headers headers, byte[] body) throws Exception;

    /** Stops the request; a cancelled request reports no result, only its finish. */
    void cancel(boolean cancel);
}
