package com.talrera.live.utils.log;

import android.util.Log;

import com.talrera.live.application.TalreraApplication;

/**
 * 日志：jLog() 以调用处的类名为标签
 */
public class LogUtils {

    private final String tag;

    private LogUtils(String tag) {
        this.tag = tag;
    }

    public static LogUtils jLog() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String tag = trace.length > 1 ? trace[1].getClassName() : "LogUtils";
        return new LogUtils(tag.substring(tag.lastIndexOf('.') + 1));
    }

    public void e(String msg) {
        if (TalreraApplication.DEBUG_FLAG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
