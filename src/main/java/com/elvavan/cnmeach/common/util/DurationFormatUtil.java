package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers reach StringUtil.formatDuration.
 */
public class DurationFormatUtil {
	public static String formatDuration(int duration) {
		return StringUtil.formatDuration(duration);
	}
}
