/*
 * Turns year-month-day strings into calendar view date objects and checks whether today is among
 * such strings.
 */
package com.rallenor.club.utils.syoo;

import com.haibin.calendarview.Calendar;
import com.rallenor.club.tool.SyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历 字符串=>日历对象 工具类
 */
public final class CalendarUtils {

    private static final String FORMAT = "yyyy-MM-dd";
    private static final String TAG = "syoo_club";

    /**
     * 字符串转日历对象
     *
     * @param data 字符串
     * @return 日历对象
     */
    public static Calendar[] getCalendars(List<String> data) {
        int size = data.size();
        Calendar[] calendars = new Calendar[size];
        for (int i = 0; i < size; i++) {
            String[] ymd = data.get(i).split("-");
            // A string that splits into fewer than three parts leaves a null slot, so the array
            // always matches the list size and may contain nulls.
            if (ymd.length < 3) continue;
            Calendar calendar = new Calendar();
            try {
                calendar.setYear(Integer.parseInt(ymd[0]));
                calendar.setMonth(Integer.parseInt(ymd[1]));
                calendar.setDay(Integer.parseInt(ymd[2]));
            } catch (Exception e) {
                SyLog.et(TAG, "String convert int Exception: %s", e);
            }
            // If a part is not numeric, parsing stops at that field, but the calendar is still
            // stored with the fields set before it.
            calendars[i] = calendar;
        }
        return calendars;
    }

    /**
     * 是否包含今日
     *
     * @param data 日历集合
     * @return true|false
     */
    public static boolean containToday(List<String> data) {
        // Today is zero-padded, e.g. month 5 becomes 05, so list entries match only if they are
        // padded the same way.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        String today = format.format(new Date());
        return data.contains(today);
    }

}
