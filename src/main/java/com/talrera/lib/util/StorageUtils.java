package com.talrera.lib.util;

import android.os.Environment;

/**
 * External storage state.
 */
public class StorageUtils {
	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
