// Stand-in for the NoHttp library (not served by any registry): the request queue. Requests run on
// worker threads; the listener hears start, result and finish on the main thread.
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class u {

    private static Handler main;
    private final ExecutorService workers;

    public u(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(Math.max(1, threadPoolSize));
    }

    static synchronized Handler main() {
        if (main == null)
            main = new Handler(Looper.getMainLooper());
        return main;
    }

    /** Queues the request; what is handed back to the listener. */
    public <T> void a(final int what, final Request<T> request, final p<T> listener) {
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
                            listener.a(what);
                    }
                });
                final RestResponse<T> response = RestExecutor.execute(basic);
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && !basic.isCanceled()) {
                            if (response.exception == null)
                                listener.a(what, response);
                            else
                                listener.a(what, response.url, response.tag, response.exception, response.code,
                                        response.millis);
                        }
                    }
                });
                finish(what, basic, listener);
            }
        });
    }

    private static void finish(final int what, final BasicRequest<?> request, final p<?> listener) {
        main().post(new Runnable() {
            @Override
            public void run() {
                request.finish(false);
                if (listener != null)
                    listener.b(what);
            }
        });
    }
}
