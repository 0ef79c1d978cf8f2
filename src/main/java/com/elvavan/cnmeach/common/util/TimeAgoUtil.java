package com.elvavan.cnmeach.common.util;

import java.util.Date;

public class TimeAgoUtil
{
  public static String formatTimeAgo(Date paramDate)
  {
    // The raw getTime() value goes straight into the thresholds, which are written as seconds.
    long l1 = paramDate.getTime();
    String result;
    if (l1 < 60L)
    {
      toSeconds(l1);
      result = "刚刚";
    }
    else if (l1 < 3600L)
    {
      long l4 = toMinutes(l1);
      // The minimum of 1 keeps the text from showing "0".
      result = (l4 > 0L ? l4 : 1L) + "分钟前";
    }
    else if (l1 < 86400L)
    {
      long l3 = toHours(l1);
      result = (l3 > 0L ? l3 : 1L) + "小时前";
    }
    else if (l1 < 172800L)
    {
      // Applies from 86400 up to, but not including, 172800.
      result = "昨天";
    }
    else if (l1 < 2592000L)
    {
      long l2 = toDays(l1);
      result = (l2 > 0L ? l2 : 1L) + "天前";
    }
    else if (l1 < 29030400L)
    {
      long l8 = toMonths(l1);
      result = (l8 > 0L ? l8 : 1L) + "月前";
    }
    else
    {
      long l10 = toYears(l1);
      result = (l10 > 0L ? l10 : 1L) + "年前";
    }
    return result;
  }

  private static long toDays(long paramLong)
  {
    return toHours(paramLong) / 24L;
  }

  private static long toHours(long paramLong)
  {
    return toMinutes(paramLong) / 60L;
  }

  private static long toMinutes(long paramLong)
  {
    return toSeconds(paramLong) / 60L;
  }

  private static long toMonths(long paramLong)
  {
    return toDays(paramLong) / 30L;
  }

  private static long toSeconds(long paramLong)
  {
    return paramLong;
  }

  private static long toYears(long paramLong)
  {
    // Divides months by 365, so the result is 0 until very large inputs, and the minimum of 1 then
    // shows "1年前".
    return toMonths(paramLong) / 365L;
  }
}
