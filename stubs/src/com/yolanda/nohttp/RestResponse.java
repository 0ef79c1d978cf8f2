// Stand-in for the NoHttp library (not served by any registry): a response as the queue hands it.
package com.yolanda.nohttp;

class RestResponse<T> implements Response<T> {

    final String url;
    final RequestMethod method;
    final int code;
    final Headers headers;
    final byte[] body;
    final T result;
    final Exception exception;
    final Object tag;
    final long millis;

    RestResponse(String url, RequestMethod method, int code, Headers headers, byte[] body,
            T result, Exception exception, Object tag, long millis) {
        this.url = url;
        this.method = method;
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.result = result;
        this.exception = exception;
        this.tag = tag;
        this.millis = millis;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return method;
    }

    @Override
    public boolean isSucceed() {
        return exception == null && code >= 200 && code < 400;
    }

    @Override
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public byte[] getByteArray() {
        return body;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public long getNetworkMillis() {
        return millis;
    }
}
