package com.talrera.lib.util;

import android.util.Log;

/**
 * Debug log of the library.
 */
public class LogUtil {
	private static final String TAG = "TalreraLib";

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
