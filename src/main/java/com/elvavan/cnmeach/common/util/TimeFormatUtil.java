package com.elvavan.cnmeach.common.util;

import android.app.Activity;

/**
 * Name under which callers reach TimeUtil.formatRelativeTime.
 */
public class TimeFormatUtil {
	public static String formatTime(long seconds, Activity activity) {
		return TimeUtil.formatRelativeTime(seconds);
	}
}
