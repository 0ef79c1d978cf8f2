/*
 * Turns a time value into a short relative-age label. formatTimeAgo takes the Date's getTime()
 * value and compares it, as a count of seconds, against minute, hour, two-day, thirty-day and
 * 336-day bounds. The helpers derive each larger unit by chained integer division.
 */
package com.elvavan.cnmeach.common.util;

import java.util.Date;

public class TimeAgoUtil
{
  public static String formatTimeAgo(Date date)
  {
    long time = date.getTime();
    String result;
    if (time < 60L)
    {
      toSeconds(time);
      result = "刚刚";
    }
    else if (time < 3600L)
    {
      long minutes = toMinutes(time);
      // Each counted band shows at least 1, so a value of 150 gives 150 / 60 = 2 and the label
      // 2分钟前.
      result = (minutes > 0L ? minutes : 1L) + "分钟前";
    }
    else if (time < 86400L)
    {
      long hours = toHours(time);
      result = (hours > 0L ? hours : 1L) + "小时前";
    }
    else if (time < 172800L)
    {
      // Every value from 86400 to 172799 reads 昨天, with no count.
      result = "昨天";
    }
    else if (time < 2592000L)
    {
      long days = toDays(time);
      result = (days > 0L ? days : 1L) + "天前";
    }
    else if (time < 29030400L)
    {
      long months = toMonths(time);
      result = (months > 0L ? months : 1L) + "月前";
    }
    else
    {
      long years = toYears(time);
      result = (years > 0L ? years : 1L) + "年前";
    }
    return result;
  }

  private static long toDays(long seconds)
  {
    return toHours(seconds) / 24L;
  }

  private static long toHours(long seconds)
  {
    return toMinutes(seconds) / 60L;
  }

  private static long toMinutes(long seconds)
  {
    return toSeconds(seconds) / 60L;
  }

  private static long toMonths(long seconds)
  {
    return toDays(seconds) / 30L;
  }

  private static long toSeconds(long seconds)
  {
    return seconds;
  }

  private static long toYears(long seconds)
  {
    return toMonths(seconds) / 365L;
  }
}
