// Stand-in for the NoHttp library (not served by any registry): its logger switch.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {

    private static volatile boolean debug;

    /** Turns logging of requests on or off. */
    public static void setDebug(boolean on) {
        debug = on;
    }

    static void log(String message) {
        if (debug)
            Log.d("NoHttp", message);
    }
}
