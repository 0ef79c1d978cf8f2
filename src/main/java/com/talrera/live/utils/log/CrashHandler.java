package com.talrera.live.utils.log;

import android.content.Context;

/**
 * 未捕获异常：提示用户后交给原来的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    Context context;
    private Thread.UncaughtExceptionHandler previous;

    public void init(Context context) {
        this.context = context;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        DebugLog.error("crash: " + ex);
        if (context != null) {
            new CrashToastThread(this).start();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
