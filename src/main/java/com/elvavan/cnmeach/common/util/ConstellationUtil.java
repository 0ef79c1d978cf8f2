package com.elvavan.cnmeach.common.util;

/**
 * The zodiac sign of a birthday written "year-month-day".
 */
public class ConstellationUtil {
	private static final String[] NAMES = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
			"狮子座", "处女座", "天秤座", "天蝎座", "射手座" };
	// Day of the month on which the sign of that month's second part begins.
	private static final int[] START_DAY = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	/** The sign, or "" when the text is not a date. */
	public static String calculateConstellation(String birthday) {
		if (birthday == null) {
			return "";
		}
		String[] parts = birthday.trim().split("-");
		if (parts.length < 3) {
			return "";
		}
		try {
			int month = Integer.parseInt(parts[1].trim());
			int day = Integer.parseInt(parts[2].trim());
			if (month < 1 || month > 12) {
				return "";
			}
			int index = day < START_DAY[month - 1] ? month - 1 : month;
			return NAMES[index % 12];
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
