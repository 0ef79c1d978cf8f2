// Stand-in for the xUtils 2 library (not served by any registry): a response handed to
// RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

import org.apache.http.Header;

public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;
    public final boolean resultFormCache;
    private final Header[] headers;

    public ResponseInfo(int statusCode, Header[] headers, T result, boolean resultFormCache) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.result = result;
        this.resultFormCache = resultFormCache;
    }

    public Header[] getAllHeaders() {
        return headers;
    }
}
