// Stand-in for the NoHttp library (not served by any registry): HTTP request methods.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST, PUT, DELETE, PATCH;

    /** Whether the method sends a request body; the others put their parameters in the URL. */
    boolean allowsBody() {
        return this == POST || this == PUT || this == DELETE || this == PATCH;
    }
}
