/*
 * Static helpers that turn epoch milliseconds into display strings, choosing coarser patterns the
 * farther the time lies from the current date, plus elapsed-time checks against the system clock.
 */
package com.brarirex.im.sns.log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time format utilities
 */
public class TimeFormatUtils {
    public static String formatMessageTime(long timeInMillis) {
        Calendar current = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Another year shows the full date, another day of this year shows month and day, and
        // today shows only the time.
        String pattern = current.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) ?
                "yyyy-MM-dd HH:mm" : current.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)
                ? "MM-dd HH:mm" : "HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(calendar.getTime());
    }

    public static String formatChatTime(long timeInMillis) {
        Calendar current = Calendar.getInstance();// 当期时间集合
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);

        // Checks run in order: other year, other week, same day, previous day, else weekday name.
        // Yesterday within the same week gives 昨天, but yesterday across a week boundary gives the
        // month-day form.
        String pattern = current.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) ? "yyyy年MM月dd日"
                : (current.get(Calendar.WEEK_OF_YEAR) != calendar.get(Calendar.WEEK_OF_YEAR)) ? "MM月dd日" : (current
                .get(Calendar.DAY_OF_YEAR)) == (calendar.get(Calendar.DAY_OF_YEAR)) ? "HH:mm" : (current
                .get(Calendar.DAY_OF_YEAR) - 1) == (calendar.get(Calendar.DAY_OF_YEAR)) ? "昨天"
                : "E";
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        if ("HH:mm".equals(pattern)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String date = format.format(calendar.getTime());
            // AM_PM is 0 before noon and selects the morning prefix; the time itself keeps the
            // 24-hour HH pattern.
            return (calendar.get(Calendar.AM_PM) == 0 ? "上午 " : "下午 ") + date;
        } else {
            return f.format(calendar.getTime());
        }
    }

    public static String formatDuration(long timeInMillis) {
        // The value is read as a date, so only its minute and second fields show; 125000 ms gives
        // 02:05 when the zone offset is whole hours, and durations of an hour or more wrap around.
        SimpleDateFormat f = new SimpleDateFormat("mm:ss", Locale.CHINA);
        Date date = new Date(timeInMillis);
        return f.format(date);
    }

    public static boolean isWithinOneDay(long timeInMillis) {
        Date originDate = new Date(timeInMillis);
        Date systemDate = new Date(System.currentTimeMillis());
        long diff = systemDate.getTime() - originDate.getTime();
        if (diff < 0L) return false;
        // Converts the gap to hours: a time 90000000 ms ago is 25 hours and returns false.
        return diff * 1.0 / (3600000) <= 24.0;
    }

    public static int getDaysSince(long timeInMillis) {
        Date originDate = new Date(timeInMillis);
        Date systemDate = new Date(System.currentTimeMillis());
        long diff = systemDate.getTime() - originDate.getTime();
        // Truncates toward zero, so 47 hours gives 1 day, and a future time less than a day ahead
        // gives 0.
        return (int) (diff * 1.0 / (24 * 3600000));
    }
}
