package com.elvavan.cnmeach.common.util;

import java.util.Date;

/**
 * Day comparison that ignores the time of day.
 */
public class DateUtil2 {
	/** True when the day of date is the day of reference or after it. */
	public static boolean isSameDayOrLater(Date date, Date reference) {
		return DateUtils.dayStart(date.getTime()) >= DateUtils.dayStart(reference.getTime());
	}
}
