package com.elvavan.cnmeach.common.util;

import android.util.Log;

/**
 * Tagged logcat lines.
 */
public class Mylog {
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
