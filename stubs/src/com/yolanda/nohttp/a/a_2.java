// Stand-in for the NoHttp library (not served by any registry): the queue state of a request,
// which the request queues set as they run it.
package com.yolanda.nohttp.a;

public interface a_2 extends b_2 {

    void start();

    boolean isStarted();

    boolean isFinished();
}
