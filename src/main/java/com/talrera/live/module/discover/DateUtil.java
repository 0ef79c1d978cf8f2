/*
 * Static helpers that format, parse and compare dates with SimpleDateFormat, build the day lists
 * of a month, and turn timestamps into relative or duration text. Many formatters build a fresh
 * SimpleDateFormat per call and swallow errors, returning an empty string or zero, while the
 * parse-based converters throw ParseException instead. getDatePattern supplies the shared
 * yyyy-MM-dd pattern, fills cachedDatePattern, and is called while TS_FORMAT is initialized.
 * getDateTime(String, Date) formats in a fixed UTC+8 zone, while formatDateWithPattern and most
 * other formatters use the device default zone. Relative-time and duration texts come from string
 * resources reached through TalreraApplication's context.
 */
package com.talrera.live.module.discover;

import android.content.Context;
import android.text.TextUtils;

import com.talrera.live.R;
import com.talrera.live.application.TalreraApplication;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * util封装
 * 
 */
public class DateUtil {
	private static String TAG = "DateUtil";
    /**
     * Pattern used by getTimeNow, which formats in the fixed UTC+8 zone of getDateTime(String,
     * Date).
     */
    private static String timePattern = "HH:mm";

    /**
     * Current time as yyyy-MM-dd HH:mm in the device default zone.
     */
    public static String getDateTime() {
		String rst = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
			rst = sdf.format(new Date());
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is
	 * swallowed, so the result is an empty string.
	 */
	public static String getDateTime(String styles) {
		String rst = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(styles);// 设置日期格式
			rst = sdf.format(new Date());
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * datetime is epoch milliseconds; 0 gives 1970-01-01 00:00 on a device set to UTC.
	 */
	public static String formateDate(long datetime) {
		String rst = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
			rst = sdf.format(new Date(datetime));
		} catch (Exception e) {
		}
		return rst;
	}
    public static String formateDateOnly(long datetime) {
        String rst = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            rst = sdf.format(new Date(datetime));
        } catch (Exception e) {
        }
        return rst;
    }
	public static String formateDate(long datetime, String styles) {
		String rst = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(styles);// 设置日期格式
			rst = sdf.format(new Date(datetime));
		} catch (Exception e) {
		}
		return rst;
	}
	/**
	 * Joins the yyyy-MM-dd date and the weekday name from getWeekOfDate with one space.
	 */
	public static String formateWeekOfDate(long datetime) {
		String rst = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
			Date date = new Date(datetime);
			rst = sdf.format(date) + " " + getWeekOfDate(date);
		} catch (Exception e) {
		}
		return rst;
	}
	
	/**
	 * 转化为 年/月/日
	 * 
	 * @param dt
	 * @return
	 */
	public static String formateShortYearDate(long dt) {
		// %tD renders MM/dd/yy and %n appends a line separator that the replace drops; 5 March
		// 2020 gives 03/05/20, split into month, day and year.
		String cstr = String.format("%tD%n", new Date(dt)).replace("\n", "");
		String[] dateParts = cstr.split("/");
		// Reordered to yy/MM/dd, so 03/05/20 becomes 20/03/05.
		cstr = dateParts[2] + "/" + dateParts[0] + "/" + dateParts[1];
		return cstr;
	}
	
	/**
	 * 转化为 月：日
	 * @param dt
	 * @return
	 */
	public static String formateMonthDay(long dt) {
		String cstr = String.format("%tD%n", new Date(dt)).replace("\n", "");
		String[] dateParts = cstr.split("/");
		// Keeps month and day only, so 03/05/20 becomes 03/05.
		cstr = dateParts[0] + "/" + dateParts[1];
		return cstr;
	}
	
	/**
	 * yyyy/MM/dd
	 * @param dt
	 * @return
	 */
	public static String formateFullYearDate(long dt) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");// 设置日期格式
		return  sdf.format(new Date(dt));
	}

	public static String formateShortYearDate(Date date) {
		// A null date makes %tD print null, so the split yields one part and indexing part 2
		// throws ArrayIndexOutOfBoundsException.
		String cstr = String.format("%tD%n", date).replace("\n", "");
		String[] dateParts = cstr.split("/");
		cstr = dateParts[2] + "/" + dateParts[0] + "/" + dateParts[1];
		return cstr;
	}

	public static String getDate() {
		String rst = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
			rst = sdf.format(Calendar.getInstance().getTime());
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * Gives the same value as getDate: today as yyyy-MM-dd.
	 */
	public static String getEndDate() {
		String rst = "";
		try {
			String dateStr = "";
			dateStr = getDate();

			rst = dateStr;
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * 相差天数
	 * 
	 * @param startDate
	 *            开始日期
	 * @param endDate
	 *            结束日期
	 * @return int
	 */
	public static int getMargin(String startDate, String endDate) {
		int rst = 0;
		try {
			SimpleDateFormat dp = new SimpleDateFormat("yyyy-MM-dd");
			ParsePosition pp = new ParsePosition(0);
			ParsePosition pp1 = new ParsePosition(0);
			// parse with a ParsePosition returns null rather than throwing on bad input, so the
			// dereference below throws, is caught, and the result stays 0.
			Date dt1 = dp.parse(startDate, pp);
			Date dt2 = dp.parse(endDate, pp1);
			// Start minus end in whole days, truncated toward zero: 2020-03-10 and 2020-03-01 give
			// 9, the reverse order gives -9.
			rst = (int) ((dt1.getTime() - dt2.getTime()) / (1000 * 60 * 60 * 24));
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * 相差天数
	 * 
	 * @param startDate
	 *            开始日期
	 * @param endDate
	 *            结束日期
	 * @return double
	 */
	public static double getDoubleMargin(String startDate, String endDate) {
		double rst = 0;
		try {
			SimpleDateFormat dp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			ParsePosition pp = new ParsePosition(0);
			ParsePosition pp1 = new ParsePosition(0);
			Date dt1 = dp.parse(startDate, pp);
			Date dt2 = dp.parse(endDate, pp1);
			// Fractional days, start minus end: 2020-03-10 12:00 and 2020-03-10 00:00 give 0.5.
			rst = ((dt1.getTime() - dt2.getTime()) / (24.0 * 60.0 * 60.0 * 1000.0));
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * 相差月数
	 * 
	 * @param dt
	 *            开始日期
	 * @param ndt
	 *            结束日期
	 * 
	 * @return int
	 */
	public static int getMonthMargin(String dt, String ndt) {
		int rst = 0;
		int year = 0;
		int month = 0;
		try {
			// Year gap in months, end minus start: dt 2019-11-xx and ndt 2020-02-xx give 12 here,
			// the month part then adds -11 - (-2) = -9, so the result is 3.
			year = (Integer.parseInt(ndt.substring(0, 4)) - Integer.parseInt(dt.substring(0, 4))) * 12;
			// substring(4, 7) takes "-MM", e.g. "-07"; "-0" becomes "-" so parseInt reads -7. Both
			// sides are negated, so the operands are reversed to subtract the start month from the end.
			month = Integer.parseInt(dt.substring(4, 7).replaceAll("-0", "-")) - Integer.parseInt(ndt.substring(4, 7).replaceAll("-0", "-"));
			// rst is assigned only here, so any parse or substring failure above returns 0 even
			// when the year part succeeded.
			rst = year + month;
		} catch (Exception e) {
		}
		return rst;
	}

	/**
	 * 获取月份的天数
	 * 
	 * @param year -
	 *            年份
	 * @param month -
	 *            月份
	 * @return int
	 */
	public static int getMaxDay(String year, String month) {
		int result = 1;
		try {
			// Non-numeric year or month text jumps to the catch, which returns 1.
			int y = Integer.parseInt(year);
			int m = Integer.parseInt(month);
			if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) {
				result = 31;
			} else if (m == 4 || m == 6 || m == 9 || m == 11) {
				result = 30;
			} else {
				// Gregorian leap rule: 2000 and 2024 give 29, 1900 and 2023 give 28; every month
				// number not listed above, 2 included, reaches this branch.
				result = (((y % 4 == 0) && (y % 100 != 0)) || (y % 400 == 0)) ? 29 : 28;
			}
		} catch (Exception e) {
			result = 1;
		}
		return result;
	}

	/**
	 * Returns yyyy-MM-dd and stores it in cachedDatePattern as a side effect; the TS_FORMAT
	 * initializer runs after cachedDatePattern is set to null, so the stored value stays.
	 */
	public static synchronized String getDatePattern() {

		return cachedDatePattern = "yyyy-MM-dd";
	}

	/**
	 * 格式化时间datetime 返回字符串 格式：yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static final String getDate(Date date) {
		// A null date gives an empty string; formatting uses the device zone, unlike
		// convertDateToString, which goes through the UTC+8 formatter.
		if (date != null) {
			SimpleDateFormat df = null;
			String returnValue = "";

			df = new SimpleDateFormat(getDatePattern());
			returnValue = df.format(date);

			return (returnValue);
		} else {
			return "";
		}
	}

	/**
	 * Formats as HH:mm in the UTC+8 zone of getDateTime(String, Date), not the device zone; a null
	 * date gives an empty string.
	 */
	public static String getTimeNow(Date theTime) {
		return getDateTime(timePattern, theTime);
	}

	/**
	 * 返回当前日期的Calendar格式
	 */
	public Calendar getToday() throws ParseException {
		// This is the only instance method here, so callers need a DateUtil object.
		Date today = new Date();
		SimpleDateFormat df = null;
		String returnValue = "";
		// Formatting to yyyy-MM-dd and parsing back drops the time of day, so the calendar holds
		// today's midnight in the device zone.
		df = new SimpleDateFormat(getDatePattern());
		returnValue = df.format(today);

		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(convertStringToDate(returnValue));

		return cal;
	}

	/**
	 * 将日期字符串转换成Calendar对象
	 */
	public static Calendar getCalendarday(String valueDate) throws ParseException {
		// The yyyy-MM-dd parse reads only the leading date and ignores trailing text, throwing
		// ParseException when it does not match; the calendar ends at midnight of that day.
		Date today = convertStringToDate(valueDate);
		SimpleDateFormat df = null;
		String returnValue = "";
		df = new SimpleDateFormat(getDatePattern());
		returnValue = df.format(today);

		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(convertStringToDate(returnValue));

		return cal;
	}

	/**
	 * This method formats the given date with the given mask in the GMT+8
	 * time zone; a null date gives an empty string.
	 * 
	 * @param aMask
	 *            the date pattern
	 * @param aDate
	 *            the date to format
	 * @return the formatted date/time
	 */
	public static final String getDateTime(String aMask, Date aDate) {
		SimpleDateFormat df = null;
		String returnValue = "";

		// Zone IDs whose raw offset is exactly eight hours; when the platform lists none, the
		// device default zone is used.
		String[] TimeZoneIDs = TimeZone.getAvailableIDs((8) * 60 * 60 * 1000);
		TimeZone timezone;
		if (TimeZoneIDs.length == 0) {
			timezone = TimeZone.getDefault();
		} else {
			// A SimpleTimeZone with that fixed offset and no daylight-saving rules; the first ID
			// only labels it.
			timezone = new SimpleTimeZone((8) * 60 * 60 * 1000, TimeZoneIDs[0]);
		}

		if (aDate == null) {
		} else {
			df = new SimpleDateFormat(aMask);
			df.setTimeZone(timezone);
			returnValue = df.format(aDate);
		}

		return (returnValue);

	}

	/**
	 * yyyy-MM-dd in the UTC+8 zone: on a UTC device, 2020-03-05 20:00 gives 2020-03-06, while
	 * getDate(Date) gives 2020-03-05.
	 */
	public static final String convertDateToString(Date aDate) {
		return getDateTime(getDatePattern(), aDate);
	}

	/**
	 * This method formats the given date with the given mask
	 * 
	 * @param aMask
	 *            the date pattern
	 * @param aDate
	 *            the date to format
	 * @return the formatted date
	 */
	public static final String convertDateToString(String aMask, Date aDate) {
		return getDateTime(aMask, aDate);
	}

	/**
	 * This method parses a string representation of a date with the given
	 * mask
	 * 
	 * @param aMask
	 *            the date pattern the string is in
	 * @param strDate
	 *            a string representation of a date
	 * @return a converted Date object
	 * @see java.text.SimpleDateFormat
	 * @throws ParseException
	 */
	public static final Date convertStringToDate(String aMask, String strDate) throws ParseException {
		SimpleDateFormat df = null;
		Date date = null;
		// SimpleDateFormat is lenient by default, so 2020-13-01 under yyyy-MM-dd is read as
		// 2021-01-01 rather than rejected.
		df = new SimpleDateFormat(aMask);

		try {
			date = df.parse(strDate);
		} catch (ParseException pe) {
			throw pe;
		}

		return (date);
	}

	public static Date convertStringToDate(String aDate) throws ParseException {
		try {
			return convertStringToDate(getDatePattern(), aDate);
		} catch (ParseException pe) {
			// Rethrown as a new ParseException carrying the same message and error offset.
			throw new ParseException(pe.getMessage(), pe.getErrorOffset());
		}
	}

	/**
	 * 转换日期的格式
	 * 
	 * @param dateFrm
	 * @param srcForm
	 * @param destForm
	 * @return
	 */
	public static String convertDateStringFormat(String dateFrm, String srcForm, String destForm) {
		Date date;
		String rtnDateString = null;
		try {
			// Parses in the device zone but formats through getDateTime in the UTC+8 zone, so the
			// result can shift by the zone difference; a parse failure is printed and null is
			// returned.
			date = convertStringToDate(srcForm, dateFrm);
			rtnDateString = convertDateToString(destForm, date);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return rtnDateString;
	}

	public static String getSimpleDateFormat() {
		// The no-argument constructor uses the default locale's short date and time pattern.
		SimpleDateFormat formate = new SimpleDateFormat();

		return formate.format(new Date());

	}

	/**
	 * 比较时间的前后
	 * 
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static boolean compareTo(String startDate, String endDate) {
		boolean flag = false;
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			// Both strings must match yyyy-MM-dd HH:mm:ss; a parse failure leaves the result
			// false.
			Date date1 = sdf.parse(startDate);
			Date date2 = sdf.parse(endDate);

			// With the inner check, the result is true only when start is strictly before end;
			// equal times give false.
			if (!date1.after(date2))// 如果date1 before date
			{

				if (date1.before(date2)) {
					flag = true;
				}
			}

		} catch (ParseException e) {

		}

		return flag;
	}

	/**
	 * 获变制定月份的最大一天
	 * 
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @return String
	 */
	public static String getMonthLastDay(int year, int month) {
		int maxDate = 0;

		// Column 0 is padding so months 1 to 12 index directly, and row 1 holds leap years; month
		// 0 gives "0", and values outside 0 to 12 throw ArrayIndexOutOfBoundsException.
		int date_arr[][] = { { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 }, { 0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 } };

		if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
			maxDate = date_arr[1][month];
		} else {
			maxDate = date_arr[0][month];
		}
		return maxDate + "";
	}

	/**
	 * 获取当前的时间的时间戳
	 * 
	 * @return String
	 */
	public static String getTimestamp() {
		Date dt = new Date();

		// Fields join without separators, and getMonth is zero-based: 5 March 2020 10:07:09 gives
		// 2020, 2, 5, 7 and 9 followed by the epoch milliseconds. year + 1900 is integer addition
		// because it comes before the first string, and hours are not included.
		return dt.getYear() + 1900 + "" + dt.getMonth() + "" + dt.getDate() + dt.getMinutes() + dt.getSeconds() + dt.getTime();
	}

	/**
	 * @param dt
	 *            Date
	 * @return String
	 */
	public static String getTimestamp(Date dt) {

		// Same layout for the given date; a null date throws NullPointerException.
		return dt.getYear() + 1900 + "" + dt.getMonth() + "" + dt.getDate() + dt.getMinutes() + dt.getSeconds() + dt.getTime();
	}

	public static long getTimestampToDate(String timestampstring) {
		// dt starts as now, so an unparsable string returns the current time in milliseconds
		// instead of failing.
		Date dt = new Date();
		SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd");
		try {
			dt = s.parse(timestampstring);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt.getTime();
	}

	/**
	 * 获取某天的星期
	 * 
	 * @param date
	 * @return
	 */
	public static String getWeekOfDate(Date date) {
		String[] weekDaysCName = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
		// from Sunday.
		int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (intWeek < 0) {
			intWeek = 0;
		}
		return weekDaysCName[intWeek];
	}

	/**
	 * 获取某天的星期
	 * 
	 * @param pattern
	 * @param date
	 * @return
	 */
	public static String getWeek(String pattern, String date) {
		Date dt = null;
		try {
			dt = convertStringToDate(pattern, date);
		} catch (ParseException e) {
			e.printStackTrace();
			// Returns null when the string does not match the pattern.
			return null;
		}
		return getWeekOfDate(dt);
	}

	/**
	 * 获取当前月份的日期
	 * 
	 * @return
	 */
	public static double[] getCurrentMonthDatesDoubleArray() {
		return getMonthDatesDoubleArray(getDate());
	}

	/**
	 * 获取某个月的日期数组
	 * 
	 * @param date
	 * @return
	 */
	public static double[] getMonthDatesDoubleArray(String date) {
		// date:2010-07-11
		String year = date.substring(0, 4);
		// Expects yyyy-MM at the start: 2010-07-11 gives 2010 and 07, and a shorter string throws
		// StringIndexOutOfBoundsException.
		String month = date.substring(5, 7);
		int max = getMaxDay(year, month);

		// One entry per day holding 1 to max, so July gets 31 values; an unparsable month makes
		// getMaxDay return 1, giving just {1}.
		double[] d = new double[max];
		for (int i = 0; i < max; i++) {
			d[i] = i + 1;
		}
		return d;
	}

	/**
	 * 获取当前月的日期
	 * 
	 * @return
	 */
	public static String[] getCurrentMonthDatesStringArray() {
		String date = getDate();
		String year = date.substring(0, 4);
		String month = date.substring(5, 7);
		int max = getMaxDay(year, month);

		String[] d = new String[max];
		for (int i = 0; i < max; i++) {
			// i below 9 covers days 1 to 9, which get a leading zero (01 to 09); day 10 onward is
			// written as is.
			if (i < 9) {
				d[i] = "0" + (i + 1);
			} else {
				d[i] = (i + 1) + "";
			}

		}
		return d;
	}

	@SuppressWarnings("deprecation")
	public static String getSimpleTimeDescription(Date publisTime) {
		Date now = new Date();
		// getDay is the weekday, 0 for Sunday to 6, so these checks compare weekdays rather than
		// dates; the elapsed-time limits keep the same weekday a week apart from counting as
		// today.
		int nowDay = now.getDay();
		int day = publisTime.getDay();

		long publishTime = publisTime.getTime();
		long nowTime = now.getTime();
		long second = (nowTime - publishTime) / 1000;

		if (second < 24 * 60 * 60 && nowDay == day) {
			return "今天" + "  " + formatDateWithPattern(publisTime, "HH:mm");
		} else if (second < 24 * 60 * 60 * 2 && (nowDay - 1) == day) {
			return "昨天 " + formatDateWithPattern(publisTime, "HH:mm");
		} else if (now.getYear() == publisTime.getYear()) {
			// Other dates in the current year drop the year; getYear counts from 1900 on both
			// sides, so the comparison holds.
			return formatDateWithPattern(publisTime, "M/d HH:mm");
		}

		return formatDateWithPattern(publisTime, "yyyy/M/d HH:mm");

	}

	/**
	 * 动态消息的发送时间转换示例：刚刚 1小时前 今天 15:00 昨天 15:00 前天 15:00
	 * 
	 * @param publisTime
	 * @param now
	 * @return
	 */
	public static String getTimeDescription(Date publisTime, Date now) {
		String timeStr = "";
		// 转化成秒为单位
		int nowDay = now.getDay();
		int day = publisTime.getDay();

		long publishTime = publisTime.getTime();
		long nowTime = now.getTime();
		long second = (nowTime - publishTime) / 1000;

		// Thresholds in seconds: under 60 is just now, under 3600 is minutes, then hours while the
		// weekday is unchanged, then the yesterday and day-before texts with HH:mm.
		if (second < 60) {
			timeStr = TalreraApplication.getInstance().getContext().getResources().getString(R.string.Txtjustnow);
		} else if (second < 60 * 60) {
            // second is under 3600 here, so second % 3600 / 60 is just whole minutes: 150 seconds
            // gives 2.
            timeStr = String.format(TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtMiniuteAgo),second % 3600 / 60);
		} else if (second < 24 * 60 * 60 && nowDay == day) {
            // Whole hours, truncated: 7199 seconds gives 1.
            timeStr = String.format(TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtHoursAgo),second / 3600);
		} else if (second < 24 * 60 * 60 * 2 && (nowDay - 1) == day) {
			timeStr = TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtYesterday)
					+ formatDateWithPattern(publisTime, "HH:mm");
		} else if (second < 24 * 60 * 60 * 3 && (nowDay - 2) == day) {
			timeStr = TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtTheDayBeforeYesterday)
					+ formatDateWithPattern(publisTime, "HH:mm");
		} else {
			// Older entries use the yy/MM/dd form from formateShortYearDate.
			timeStr = formateShortYearDate(publisTime);
		}

		return timeStr;

	}

	private static String formatDateWithPattern(Date date, String pattern) {
		// Uses the device default zone, unlike getDateTime(String, Date).
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * 设置直播时长的格式
	 * 
	 * @param duringTime
	 * @return
	 */
	public static String showLiveDuringFormat(String duringTime) {
		String result = "";
		// duringTime is in seconds; null or empty gives zero minutes.
		if (TextUtils.isEmpty(duringTime)) {
			result = "0" + TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtMinute);
		} else {
			// Long.valueOf throws NumberFormatException for non-numeric text, and this method does
			// not catch it.
			long time = Long.valueOf(duringTime);
			if (time < 0) {
				return "0" + TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtMinute);
			}
			// Under an hour only truncated minutes are shown: 125 seconds gives 2.
			if (time < 60 * 60) {
				time = time / 60;
				result = time + TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtMinute);
			} else {
				// 3725 seconds gives 1 hour, and 3725 % 3600 / 60 = 2 minutes.
				long houer = time / 3600;
				time = time % 3600 / 60;
				result = houer + TalreraApplication.getInstance().getContext().getResources().getString(R.string.Txthour)
						+ time + TalreraApplication.getInstance().getContext().getResources().getString(R.string.TxtMinute);
			}
		}

		return result;
	}

	public static String getConsumeRecordTime(Context context, String time) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String year = new SimpleDateFormat("yyyy").format(new Date());
		// time is epoch seconds, hence the multiplication by 1000 below.
		long stamp = Long.valueOf(time);
		String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp * 1000));
		if (today.equals(timeStr)) {
			timeStr = context.getString(R.string.TxtToday);
		} else if (timeStr.contains(year)) {
			timeStr = timeStr.substring(5);
		} else {
			timeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp * 1000));

		}
		return timeStr;
	}

	public static String getCashRecordTime(Context context, String time) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String year = new SimpleDateFormat("yyyy").format(new Date());
		String timeStr = time;
		// time is expected to be yyyy-MM-dd already; it is compared and trimmed as in
		// getConsumeRecordTime, with no conversion.
		if (today.equals(timeStr)) {
			timeStr = context.getString(R.string.TxtToday);
		} else if (timeStr.contains(year)) {
			timeStr = timeStr.substring(5);
		}
		return timeStr;

	}

	private static String cachedDatePattern = null; // yyyy-MM-dd
	/**
	 * Evaluated during class initialization as yyyy-MM-dd HH:mm:ss.S.
	 */
	public static final String TS_FORMAT = getDatePattern() + " HH:mm:ss.S";

	/**
	 * Two-digit month numbers, 01 for January to 12.
	 */
	public static final String[] monthArr = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };

}
