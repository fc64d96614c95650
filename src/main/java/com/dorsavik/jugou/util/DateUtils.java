package com.dorsavik.jugou.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Takes a count of minutes and builds a day, hour and minute string with 1440 minutes per day.
     * Zero parts are left out: 1500 gives "1天1小时", and 1441 gives "1天1分钟".
     */
    public static String getEndLiveTime(long j) {
        String str = "";
        if (j / 1440 > 0) {
            str = (j / 1440) + "天";
            long j2 = j - (((j / 1440) * 24) * 60);
            if (j2 / 60 > 0) {
                str = str + (j2 / 60) + "小时";
                long j3 = j2 - ((j2 / 60) * 60);
                if (j3 > 0) {
                    str = str + j3 + "分钟";
                }
            } else if (j2 > 0) {
                str = str + j2 + "分钟";
            }
        } else if (j / 60 > 0) {
            str = (j / 60) + "小时";
            long j4 = j - ((j / 60) * 60);
            if (j4 > 0) {
                str = str + j4 + "分钟";
            }
        } else if (j == 0) {
            str = str + "未满1分钟";
        } else {
            str = j + "分钟";
        }
        return str;
    }

    public static String getFormatTime(long j){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(j));
    }

    public static String getFormatTime2(long j){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(j));
    }

    public static String getFormatTime3(long j){
        return new SimpleDateFormat("HH:mm").format(new Date(j));
    }

    /**
     * Same breakdown as getEndLiveTime, except that zero or negative minutes always render as one
     * minute.
     */
    public static String getLiveTime(long j) {
        String str = "";
        if (j / 1440 > 0) {
            str = (j / 1440) + "天";
            long j2 = j - (((j / 1440) * 24) * 60);
            if (j2 / 60 > 0) {
                str = str + (j2 / 60) + "小时";
                long j3 = j2 - ((j2 / 60) * 60);
                if (j3 > 0) {
                    str = str + j3 + "分钟";
                }
            } else if (j2 > 0) {
                str = str + j2 + "分钟";
            }
        } else if (j / 60 > 0) {
            str = (j / 60) + "小时";
            long j4 = j - ((j / 60) * 60);
            if (j4 > 0) {
                str = str + j4 + "分钟";
            }
        } else if (j <= 0) {
            str = str + "1分钟";
        } else {
            str = j + "分钟";
        }
        return str;
    }

    /**
     * Takes seconds. The hour form is used only above 3600, so 3725 gives "1:02:05" while 3600
     * gives "60:00". Hours are not zero-padded.
     */
    public static String getPlayTime(long j) {
        if (j > 60 * 60)
            return String.format("%1$d:%2$02d:%3$02d", j / (60 * 60), (j % (60 * 60)) / 60, j % 60);
        else
            return String.format("%1$02d:%2$02d", j / 60, j % 60);
    }

    /**
     * Inputs are epoch milliseconds, compared by calendar date in the default time zone, not by a
     * 24-hour distance.
     */
    public static boolean isSameDay(long j, long j2) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(j));
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(new Date(j2));
        return instance.get(Calendar.YEAR) == instance2.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == instance2.get(Calendar.MONTH) && instance.get(Calendar.DAY_OF_MONTH) == instance2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The argument is unboxed, so it must not be null.
     */
    public static boolean isToday(Long l) {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(new Date(l.longValue()));
        return instance.get(Calendar.YEAR) == instance2.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == instance2.get(Calendar.MONTH) && instance.get(Calendar.DAY_OF_MONTH) == instance2.get(Calendar.DAY_OF_MONTH);
    }

    public static String parse(long j) {
        return defaultFormat.format(new Date(j));
    }

    /**
     * 秒转时分秒
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative seconds render as "00:00".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Anything of 100 hours or more is clamped, so the output never has more than two
                // hour digits. For example, 3661 gives "01:01:01".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Only 0 to 9 gets a leading zero. Negative values and values of 10 or more are returned as
     * plain numbers.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
