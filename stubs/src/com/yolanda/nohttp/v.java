// Stand-in for the NoHttp library (not served by any registry): a response.
package com.yolanda.nohttp;

public interface v<T> {

    /** URL asked. */
    String a();

    RequestMethod b();

    /** Whether the server answered with a 2xx or 3xx status. */
    boolean d();

    Headers e();

    /** Raw body. */
    byte[] f();

    /** Parsed result. */
    T g();

    /** Error, when there was one. */
    Exception h();

    /** The request's tag. */
    Object i();

    /** Milliseconds the request took. */
    long j();
}
