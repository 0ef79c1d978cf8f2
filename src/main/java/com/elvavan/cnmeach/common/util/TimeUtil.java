/*
 * Formats times and durations for display. The relative and date formatters take timestamps in
 * seconds since the epoch. The duration formatters take a count of seconds and build
 * minute'second" strings. Unit words come from string resources through App.ctx.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static String tag = "ALTimeUtils";

    /**
     * time is in seconds. The first unit that fits wins: for example, r = 90000 gives 90000/86400
     * = 1 plus the days-ago text, and 7 or more days gives the one-week text. Anything under a
     * minute, including a future time with negative r, shows "1" plus the minute text.
     */
    public static String formatRelativeTime(long time) {
        long currentTime = System.currentTimeMillis();
        long r = currentTime / 1000 - time;
        if (r / (3600 * 24) >= 7) {
            return App.ctx.getResources().getString(R.string.string_one_week_ago);
        } else if (r / (3600 * 24) > 0) {
            return r / (3600 * 24) + App.ctx.getResources().getString(R.string.string_days_ago);
        } else if (r / 3600 > 0) {
            return r / 3600 + App.ctx.getResources().getString(R.string.string_hours_ago);
        } else if (r / 60 > 0) {
            return r / 60 + App.ctx.getResources().getString(R.string.string_minute);
        }
        return "1" + App.ctx.getResources().getString(R.string.string_minute);
    }

    /**
     * Seconds are zero-padded only after a minute part. For example, 125 gives 2'05" and 45 gives
     * 45". Zero or negative input gives 01".
     */
    public static String formatAudioDuration(long allseconds) {
        String result = "";
        if (allseconds <= 0) {
            result = "01" + '\"';
        } else {
            long hour = allseconds / 3600;
            // The % 3600 drops whole hours, so 3725 seconds formats as 2'05".
            long minute = allseconds % 3600 / 60;
            long second = allseconds % 60;
            StringBuffer sb = new StringBuffer();
            boolean hasMinutes = false;
            if (minute >= 1) {
                sb.append(minute);
                sb.append("'");
                hasMinutes = true;
            }
            if (hasMinutes) {
                sb.append(second < 10 ? "0" + second : second);
            } else {
                sb.append(second);
            }
            sb.append('\"');
            result = sb.toString();
        }
        return result;
    }

    public static String formatShortDuration(long allseconds) {
        // The initial value is always overwritten by one of the two branches below.
        String result = "07\"";

        // Same layout as formatAudioDuration, but zero or negative input gives 0" instead of 01".
        if (allseconds <= 0) {
            result = "0" + '\"';
        } else {
            long minute = allseconds % 3600 / 60;
            long second = allseconds % 60;

            StringBuffer sb = new StringBuffer();
            boolean hasMinutes = false;

            if (minute >= 1) {
                sb.append(minute);
                sb.append("'");
                hasMinutes = true;
            }

            if (hasMinutes) {
                sb.append(second < 10 ? "0" + second : second);
            } else {
                sb.append(second);
            }
            sb.append('\"');
            result = sb.toString();
        }

        return result;
    }

    /**
     * Always shows two-digit minutes and seconds. For example, 65 gives 01':05" and zero or
     * negative input gives 00':00". Hours are dropped as in the other formatters.
     */
    public static String formatClockDuration(long allseconds) {
        String result = "07\"";

        if (allseconds <= 0) {
            result = "00':00\"";
        } else {
            long minute = allseconds % 3600 / 60;
            long second = allseconds % 60;

            StringBuffer sb = new StringBuffer();

            sb.append(minute < 10 ? "0" + minute : minute);
            sb.append("':");

            sb.append(second < 10 ? "0" + second : second);

            sb.append('\"');
            result = sb.toString();
        }

        return result;
    }

    public static String formatHourMinute(long timestamp) {
        // Uses the default locale and time zone; the seconds timestamp is scaled by 1000 for Date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(timestamp * 1000);
        return dateFormat.format(date);
    }

    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return dateFormat.format(date);
    }

    public static String formatMonthDay(long timestamp) {
        Date date = new Date(timestamp * 1000);
        // Month and day without padding, for example 3月5日.
        SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");
        return dateFormat.format(date);
    }

}
