// Stand-in for the NoHttp library (not served by any registry): a response.
package com.yolanda.nohttp;

public interface Response<T> {

    /** URL asked. */
    String url();

    RequestMethod getRequestMethod();

    /** Whether the server answered with a 2xx or 3xx status. */
    boolean isSucceed();

    Headers getHeaders();

    /** Raw body. */
    byte[] getByteArray();

    /** Parsed result. */
    T get();

    /** Error, when there was one. */
    Exception getException();

    /** The request's tag. */
    Object getTag();

    /** Milliseconds the request took. */
    long getNetworkMillis();
}
