// Stand-in for the NoHttp library (not served by any registry): the request queue. Requests run on
// worker threads; the listener hears start, result and finish on the main thread.
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private static Handler main;
    private final ExecutorService workers;

    public RequestQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(Math.max(1, threadPoolSize));
    }

    static synchronized Handler main() {
        if (main == null)
            main = new Handler(Looper.getMainLooper());
        return main;
    }

    /** Queues the request; what is handed back to the listener. */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final BasicRequest<T> basic = (BasicRequest<T>) request;
        workers.execute(new Runnable() {
            @Override
            public void run() {
                if (basic.isCanceled()) {
                    finish(what, basic, listener);
                    return;
                }
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onStart(what);
                    }
                });
                final RestResponse<T> response = RestExecutor.execute(basic);
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !basic.isCanceled()) {
                            if (response.exception == null)
                                listener.onSucceed(what, response);
                            else
                                listener.onFailed(what, response.url, response.tag, response.exception, response.code,
                                        response.millis);
                        }
                    }
                });
                finish(what, basic, listener);
            }
        });
    }

    private static void finish(final int what, final BasicRequest<?> request, final OnResponseListener<?> listener) {
        main().post(new Runnable() {
            @Override
            public void run() {
                request.finish(false);
                if (listener != null)
                    listener.onFinish(what);
            }
        });
    }
}
