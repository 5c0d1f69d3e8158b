/*
 * Digital clock view that also supplies static helpers for turning a second count into day, hour,
 * minute and second text. Construction registers a SettingsObserver on Settings.System and picks a
 * 12- or 24-hour pattern. Attaching to a window creates a Handler and a ClockTickRunnable bound to
 * this view and runs it once. Detaching unregisters the observer and sets detached, so the next
 * attach registers it again. Callers pass countdown data in through setEndTime, setFlag and
 * setClockListener, and the three static formatters share one breakdown of seconds into units,
 * padding every unit except the day to two digits.
 */
package com.brarirex.view;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

/**
 * 倒计时时钟
 */
public class CustomDigitalClock extends DigitalClock {
    /**
     * Set by onDetachedFromWindow and cleared on each attach; it tells onAttachedToWindow to
     * re-register the observer that detaching removed.
     */
    boolean detached;
    /**
     * Written only by setEndTime; package-private, so other code in this package can read it.
     */
    long endTime;
    Calendar calendar;
    private String timeFormat;
    private static final String TWELVE_HOUR_FORMAT = "h:mm aa";

    private static final String TWENTY_FOUR_HOUR_FORMAT = "k:mm";
    private static boolean sEnabled;

    /**
     * The ticker and handler are both replaced with new objects on every attach.
     */
    Runnable ticker;
    Handler handler;

    private SettingsObserver settingsObserver;

    int flag;

    /**
     * Static, so one value is shared by every instance of the clock.
     */
    public static long lastUpdate;

    ClockListener clockListener;

    /**
     * Callback interface stored by setClockListener in the clockListener field.
     */
    public interface ClockListener {
        void onStart();

        void onStop();

        void onFiveMinutesLeft();
    }

    public CustomDigitalClock(Context context) {
        super(context);
        init(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (calendar == null)
            calendar = Calendar.getInstance();
        // Created once per view and reused across detach and attach cycles, so unregistering and
        // re-registering act on the same observer object.
        settingsObserver = new SettingsObserver();
        // Watches all of Settings.System with descendants, so a change to the 12/24-hour setting
        // refreshes timeFormat while the view is in use.
        this.getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        updateTimeFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        // True only after a real detach: the first attach follows init, which has already
        // registered the observer. The format is refreshed because setting changes made while the
        // observer was unregistered were not delivered.
        if (detached) {
            this.getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
            updateTimeFormat();
        }
        detached = false;
        super.onAttachedToWindow();
        // The new Handler binds to the looper of the calling thread, and the ticker is run once
        // right away instead of waiting to be posted.
        handler = new Handler();
        ticker = new ClockTickRunnable(this);
        ticker.run();
    }

    /**
     * Splits a second count into whole days, then hours, minutes and seconds from the remainders,
     * and returns the text with each unit word set to 16 px. Example: 90061 gives day 1, remainder
     * 3661, hour 1, remainder 61, minute 1, second 1, so the text is "1天01小时01分钟01秒". A negative
     * count yields negative parts, e.g. -5 gives "0天00小时00分钟-5秒".
     */
    public static Spanned formatDurationHtml(long intervalSeconds) {

        StringBuffer stringBuffer = new StringBuffer();
        long leftSeconds = intervalSeconds % (60 * 60 * 24);
        long intervalDay = intervalSeconds / (60 * 60 * 24);
        long intervalHours = leftSeconds / (60 * 60);
        leftSeconds = leftSeconds % (60 * 60);
        long intervalMinute = leftSeconds / 60;
        leftSeconds = leftSeconds % 60;
        long intervalSecond = leftSeconds;

        String day = String.valueOf(intervalDay);
        String hour = String.valueOf(intervalHours);
        String minute = String.valueOf(intervalMinute);
        String second = String.valueOf(intervalSecond);

        hour = padTwoDigits(hour);
        minute = padTwoDigits(minute);
        second = padTwoDigits(second);

        // The text holds no tags, so Html.fromHtml passes the characters through; the casts below
        // rely on the returned object also being Spannable.
        Spanned spanned = Html.fromHtml(stringBuffer.append(day).append("天").append(hour).append("小时").append(minute).append("分钟").append(second)
                .append("秒").toString());

        // The offsets point at the unit words. With a one-digit day, "1天01小时01分钟01秒" has 天 at 1,
        // 小时 at 4–5, 分钟 at 8–9 and 秒 at 12. A two-digit day moves each word one place right, to 2,
        // 5–6, 9–10 and 13.
        if (intervalDay >= 10) {
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanned;
    }

    /**
     * Uses the same breakdown and text as formatDurationHtml and returns the buffer contents as a
     * String, e.g. 3600 gives "0天01小时00分钟00秒".
     */
    public static String formatDuration(long intervalSeconds) {

        StringBuffer stringBuffer = new StringBuffer();
        long leftSeconds = intervalSeconds % (60 * 60 * 24);
        long intervalDay = intervalSeconds / (60 * 60 * 24);
        long intervalHours = leftSeconds / (60 * 60);
        leftSeconds = leftSeconds % (60 * 60);
        long intervalMinute = leftSeconds / 60;
        leftSeconds = leftSeconds % 60;
        long intervalSecond = leftSeconds;

        String day = String.valueOf(intervalDay);
        String hour = String.valueOf(intervalHours);
        String minute = String.valueOf(intervalMinute);
        String second = String.valueOf(intervalSecond);

        hour = padTwoDigits(hour);
        minute = padTwoDigits(minute);
        second = padTwoDigits(second);

        stringBuffer.append(day);
        stringBuffer.append("天");
        stringBuffer.append(hour);
        stringBuffer.append("小时");
        stringBuffer.append(minute);
        stringBuffer.append("分钟");
        stringBuffer.append(second);
        stringBuffer.append("秒");
        Spanned spanned = Html.fromHtml(stringBuffer.toString());

        if (intervalDay >= 10) {
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuffer.toString();
    }

    /**
     * 格式化退款倒计时字符
     */
    public static String formatRefundNotice(long intervalSeconds) {

        // Places the same countdown text inside a refund notice sentence, e.g. 691200 (eight whole
        // days) puts "8天00小时00分钟00秒" between the fixed prefix and suffix.
        StringBuffer stringBuffer = new StringBuffer();
        long leftSeconds = intervalSeconds % (60 * 60 * 24);
        long intervalDay = intervalSeconds / (60 * 60 * 24);
        long intervalHours = leftSeconds / (60 * 60);
        leftSeconds = leftSeconds % (60 * 60);
        long intervalMinute = leftSeconds / 60;
        leftSeconds = leftSeconds % 60;
        long intervalSecond = leftSeconds;

        String day = String.valueOf(intervalDay);
        String hour = String.valueOf(intervalHours);
        String minute = String.valueOf(intervalMinute);
        String second = String.valueOf(intervalSecond);

        hour = padTwoDigits(hour);
        minute = padTwoDigits(minute);
        second = padTwoDigits(second);

        stringBuffer.append("*如果卖家同意或在");
        stringBuffer.append(day);
        stringBuffer.append("天");
        stringBuffer.append(hour);
        stringBuffer.append("小时");
        stringBuffer.append(minute);
        stringBuffer.append("分钟");
        stringBuffer.append(second);
        stringBuffer.append("秒（8天倒计时）未处理，系统将退款给您。");
        Spanned spanned = Html.fromHtml(stringBuffer.toString());

        if (intervalDay >= 10) {
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) spanned).setSpan(new AbsoluteSizeSpan(16), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuffer.toString();
    }

    /**
     * Adds a zero only to one-character strings, so "7" becomes "07" while "12" and "-5" are
     * returned unchanged.
     */
    private static String padTwoDigits(String time) {
        return time.length() == 1 ? ("0" + time) : time;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Pairs with the registration in init or onAttachedToWindow. Left registered, the
        // observer, and through it this view, would stay referenced and keep getting setting
        // changes after the view leaves the window.
        this.getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Reads the user's 12/24-hour preference through the view's Context.
     */
    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    /**
     * Puts "k:mm" into timeFormat in 24-hour mode and "h:mm aa" otherwise, which adds an AM/PM
     * marker.
     */
    private void updateTimeFormat() {
        if (get24HourMode()) {
            timeFormat = TWENTY_FOUR_HOUR_FORMAT;
        } else {
            timeFormat = TWELVE_HOUR_FORMAT;
        }
    }

    /**
     * Refreshes timeFormat whenever anything under Settings.System changes. super(new Handler())
     * delivers onChange on the looper of the thread that built the observer, which is the thread
     * that ran init.
     */
    private class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateTimeFormat();
        }

    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
