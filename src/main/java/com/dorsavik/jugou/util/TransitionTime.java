package com.dorsavik.jugou.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting. The server sends times in seconds, the phone counts in milliseconds: a value
 * below 100000000000 is taken as seconds.
 */
public class TransitionTime {

    private final long currentTime;

    public TransitionTime(long currentTime) {
        this.currentTime = toMillis(currentTime);
    }

    static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    /**
     * the day, e.g. 2024-05-01
     */
    public static String formartTime(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formartMillSecondTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String convert(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatCustomTime(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTimeRecord(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatGKTimeRecord(long time) {
        return format(time, "yyyy.MM.dd HH:mm:ss");
    }

    public static String formartPreSaleTime(long time, boolean withYear) {
        return format(time, withYear ? "yyyy年MM月dd日" : "MM月dd日");
    }

    /**
     * How long ago the time was: 刚刚, n分钟前, n小时前, n天前, and the date beyond 30 days.
     */
    public String twoDateDistanceOfDay(long time) {
        long distance = currentTime - toMillis(time);
        if (distance < 60 * 1000L) {
            return "刚刚";
        }
        if (distance < 60 * 60 * 1000L) {
            return distance / (60 * 1000L) + "分钟前";
        }
        if (distance < 24 * 60 * 60 * 1000L) {
            return distance / (60 * 60 * 1000L) + "小时前";
        }
        long days = distance / (24 * 60 * 60 * 1000L);
        if (days <= 30) {
            return days + "天前";
        }
        return formartTime(time);
    }

    /**
     * Whether a pop-up is due again. lastTime: when it was last shown (seconds, empty = never).
     * frequency: "once" shows it only the first time, "everyday" once a day, "everyweek" once a
     * week; any other value every time. A day begins at dayStartHour o'clock.
     */
    public static boolean needShowAct(String lastTime, String frequency, int dayStartHour) {
        if (TextUtils.isEmpty(lastTime)) {
            return true;
        }
        long last;
        try {
            last = toMillis(Long.parseLong(lastTime.trim()));
        } catch (NumberFormatException e) {
            return true;
        }
        if ("once".equals(frequency)) {
            return false;
        }
        if ("everyday".equals(frequency)) {
            return dayIndex(System.currentTimeMillis(), dayStartHour) != dayIndex(last, dayStartHour);
        }
        if ("everyweek".equals(frequency)) {
            return weekIndex(System.currentTimeMillis(), dayStartHour) != weekIndex(last, dayStartHour);
        }
        return true;
    }

    private static Calendar shifted(long time, int dayStartHour) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time - dayStartHour * 60 * 60 * 1000L);
        return calendar;
    }

    private static int dayIndex(long time, int dayStartHour) {
        Calendar calendar = shifted(time, dayStartHour);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static int weekIndex(long time, int dayStartHour) {
        Calendar calendar = shifted(time, dayStartHour);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar.getWeekYear() * 100 + calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
