package com.elvavan.cnmeach.common.util;

/**
 * The day of a time in milliseconds, as "yyyy-MM-dd".
 */
public class DateFormatUtil {
	public static String formatDate(long millis) {
		return DateUtils.formatDate(millis);
	}
}
