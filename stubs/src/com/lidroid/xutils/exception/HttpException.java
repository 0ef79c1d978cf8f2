// Stand-in for the xUtils 2 library (not served by any registry): a failed request, with the
// server's reason phrase or the cause when no response came.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
