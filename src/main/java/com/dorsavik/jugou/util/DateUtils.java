/*
 * Turns minute counts, second counts and millisecond timestamps into display strings, and checks
 * whether timestamps fall on the same calendar day. The two minute formatters split a count into
 * days, hours and minutes by integer division, add the 天, 小时 and 分钟 unit suffixes, and leave out
 * zero parts. The date formatters apply SimpleDateFormat patterns in the default time zone.
 * secToTime builds zero-padded clock strings through unitFormat.
 */
package com.dorsavik.jugou.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Shared instance reused by parse, unlike the other formatters, which create a new
     * SimpleDateFormat on every call.
     */
    private static SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String getEndLiveTime(long minutes) {
        String str = "";
        // 1440 is minutes per day; for example, 1530 gives "1天", leaves 90 minutes, then adds
        // "1小时" and "30分钟".
        if (minutes / 1440 > 0) {
            str = (minutes / 1440) + "天";
            long minutesLeftAfterDays = minutes - (((minutes / 1440) * 24) * 60);
            if (minutesLeftAfterDays / 60 > 0) {
                str = str + (minutesLeftAfterDays / 60) + "小时";
                long minutesLeftAfterHours = minutesLeftAfterDays - ((minutesLeftAfterDays / 60) * 60);
                if (minutesLeftAfterHours > 0) {
                    str = str + minutesLeftAfterHours + "分钟";
                }
            } else if (minutesLeftAfterDays > 0) {
                str = str + minutesLeftAfterDays + "分钟";
            }
        } else if (minutes / 60 > 0) {
            str = (minutes / 60) + "小时";
            long minutesLeftAfterHours = minutes - ((minutes / 60) * 60);
            if (minutesLeftAfterHours > 0) {
                str = str + minutesLeftAfterHours + "分钟";
            }
        } else if (minutes == 0) {
            str = str + "未满1分钟";
        } else {
            str = minutes + "分钟";
        }
        return str;
    }

    public static String getFormatTime(long millis){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String getFormatTime2(long millis){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static String getFormatTime3(long millis){
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    /**
     * Same split as getEndLiveTime; the only difference is that zero or negative input yields
     * "1分钟".
     */
    public static String getLiveTime(long minutes) {
        String str = "";
        if (minutes / 1440 > 0) {
            str = (minutes / 1440) + "天";
            long minutesLeftAfterDays = minutes - (((minutes / 1440) * 24) * 60);
            if (minutesLeftAfterDays / 60 > 0) {
                str = str + (minutesLeftAfterDays / 60) + "小时";
                long minutesLeftAfterHours = minutesLeftAfterDays - ((minutesLeftAfterDays / 60) * 60);
                if (minutesLeftAfterHours > 0) {
                    str = str + minutesLeftAfterHours + "分钟";
                }
            } else if (minutesLeftAfterDays > 0) {
                str = str + minutesLeftAfterDays + "分钟";
            }
        } else if (minutes / 60 > 0) {
            str = (minutes / 60) + "小时";
            long minutesLeftAfterHours = minutes - ((minutes / 60) * 60);
            if (minutesLeftAfterHours > 0) {
                str = str + minutesLeftAfterHours + "分钟";
            }
        } else if (minutes <= 0) {
            str = str + "1分钟";
        } else {
            str = minutes + "分钟";
        }
        return str;
    }

    public static String getPlayTime(long seconds) {
        // The hour form is used only strictly above 3600 seconds, so 3725 gives "1:02:05" and
        // exactly 3600 gives "60:00".
        if (seconds > 60 * 60)
            return String.format("%1$d:%2$02d:%3$02d", seconds / (60 * 60), (seconds % (60 * 60)) / 60, seconds % 60);
        else
            return String.format("%1$02d:%2$02d", seconds / 60, seconds % 60);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(millis1));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(millis2));
        // Compares year, month and day-of-month in the default time zone, so the answer depends on
        // the device zone.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(Long millis) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(millis.longValue()));
        // calendar1 is left at the current time, so this is isSameDay against now; millis is
        // unboxed, so it must not be null.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static String parse(long millis) {
        return defaultFormat.format(new Date(millis));
    }

    /**
     * 秒转时分秒
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            // For example, 59 gives "00:59", and 3725 gives minute 62, which goes to the hour
            // branch.
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Anything of 100 hours or more (360000 seconds and up) is clamped to "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // For 3725 this is 3725 - 3600 - 120 = 5, so the result is "01:02:05".
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 are padded; negatives and values of 10 or more are printed as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
