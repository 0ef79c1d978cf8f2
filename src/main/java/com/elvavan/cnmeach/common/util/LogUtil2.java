package com.elvavan.cnmeach.common.util;

import android.util.Log;

/**
 * Debug logging to logcat under one tag; every level name the callers use maps to a logcat level.
 */
public class LogUtil2 {
	private static final String TAG = "cnmeach";

	public static void log(String msg) { Log.d(TAG, String.valueOf(msg)); }
	public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
	public static void logDebug(String msg) { Log.d(TAG, String.valueOf(msg)); }
	public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
	public static void print(String msg) { Log.d(TAG, String.valueOf(msg)); }
	public static void printLog(String msg) { Log.d(TAG, String.valueOf(msg)); }
	public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }
	public static void logInfo(String msg) { Log.i(TAG, String.valueOf(msg)); }
	public static void verbose(String msg) { Log.v(TAG, String.valueOf(msg)); }
	public static void w(String msg) { Log.w(TAG, String.valueOf(msg)); }
	public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }
}
