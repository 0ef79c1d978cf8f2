package com.elvavan.cnmeach.common.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison for the app's own day strings ("yyyy-MM-dd").
 */
public class DateUtils {
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	/** The day of a time in milliseconds, as "yyyy-MM-dd". */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
	}

	public static String formatDate(Date date) {
		return formatDate(date.getTime());
	}

	/** A time in milliseconds as "yyyy-MM-dd HH:mm". */
	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
	}

	/**
	 * Compares two "yyyy-MM-dd" days: 1 when the first is later, -1 when it is earlier, 0 when
	 * they are the same day or either cannot be read.
	 */
	public static int compareDate(String first, String second) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		try {
			long a = f.parse(first).getTime();
			long b = f.parse(second).getTime();
			return a > b ? 1 : (a < b ? -1 : 0);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Reads "yyyy-MM-dd-HH-mm" into milliseconds; 0 when it cannot be read. */
	public static long parseTime(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US).parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** Whole calendar days from the day of start to the day of end. */
	public static int getDaysBetween(long start, long end) {
		return (int) ((dayStart(end) - dayStart(start)) / DAY_MS);
	}

	/** Time of a chat message: "HH:mm" today, "MM-dd HH:mm" this year, else the full date. */
	public static String formatChatTime(Date date, Context context) {
		return formatMessageTime(date, context);
	}

	public static String formatMessageTime(Date date, Context context) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern;
		if (dayStart(now.getTimeInMillis()) == dayStart(then.getTimeInMillis())) {
			pattern = "HH:mm";
		} else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "yyyy-MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	static long dayStart(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
