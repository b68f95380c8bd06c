/*
 * Formats timestamps for chat and post lists and compares them with the current date, using
 * Locale.CHINA and the default time zone. chatTime picks a label, or null to hide it, from how far
 * a message lies from now and how long after the previous message it came. postTime turns an age
 * into a relative phrase. Each string comes from getDateStr, which builds a fresh formatter per
 * call.
 */
package com.rallenor.club.utils.syoo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public final class DateTimeUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private static final String[] WEEK_DAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int TWO_MINUTE_MILLIS = 2 * MINUTE_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int FIFTY_MINUTE_MILLIS = 50 * MINUTE_MILLIS;
    private static final int NINETY_MINUTE_MILLIS = 90 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int HOUR_48_MILLIS = 48 * HOUR_MILLIS;
    /**
     * The largest constant, ten days, is 864,000,000 ms and still fits in an int.
     */
    private static final int TEN_DAY_MILLIS = 10 * DAY_MILLIS;

    /**
     * 聊天获取时间
     *
     * @param chatTime     需要获取的时间
     * @param prevChatTime 参考的时间
     * @return 需要返回的时间
     */
    public static String chatTime(long chatTime, long prevChatTime) {
        String time = null;

        Calendar now = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        Calendar prevCal = Calendar.getInstance();
        currentCal.setTimeInMillis(chatTime);
        prevCal.setTimeInMillis(prevChatTime);
        int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);

        // o月o日 时段HH:mm
        final String MALL_CHAT_TIME_FULL = "M月d日 %sHH:mm";
        String daySpan = "";
        // The period is chosen by the message's hour: 0–5, 6–11, exactly 12, 13–17, then 18–23.
        // The Chinese text stays literal to SimpleDateFormat because only ASCII letters are
        // pattern letters.
        if (currentHour < 6) {
            daySpan = "凌晨";
        } else if (currentHour < 12) {
            daySpan = "早上";
        } else if (currentHour == 12) {
            daySpan = "中午";
        } else if (currentHour < 18) {
            daySpan = "下午";
        } else {
            daySpan = "晚上";
        }
        time = getDateStr(String.format(MALL_CHAT_TIME_FULL, daySpan), chatTime);
        // 不是同一年
        if (now.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)) {
            // 与前一条间隔大于30分钟才显示
            if ((int) ((chatTime - prevChatTime) / 60000) >= 30) {
                // Another year: the full date shows only if at least 30 whole minutes passed since
                // the previous message, otherwise the result is null.
                time = getDateStr("yyyy年M月d日 HH:mm", chatTime);
                return time;
            } else {
                return null;
            }
        }

        // 不是同一个月
        if (now.get(Calendar.MONTH) != currentCal.get(Calendar.MONTH)) {
            // Same year, another month: the default month-day-period label is returned regardless
            // of the gap.
            return time;
        }

        // 都是同一天内
        int spanDay = now.get(Calendar.DAY_OF_MONTH)
                - currentCal.get(Calendar.DAY_OF_MONTH);
        // Minutes are whole numbers from integer division. For example, a gap of 299,999 ms gives
        // 4, which is under 5 and hides the label.
        int spanMine = (int) ((chatTime - prevChatTime) / 60000);
        if (spanDay == 0) { // 当天的
            // 与前一条间隔大于5分钟才显示
            if (spanMine >= 5) {
                time = getDateStr("HH:mm", chatTime);
            } else {
                time = null;
            }
        } else { // 不是同一天的
            // 与前一条间隔小于半个小时
            if (spanMine < 30) {
                // Within the month but on another day, gaps under 30 minutes hide the label.
                return null;
            }
            if (spanDay == 1) { // 昨天
                time = "昨天 " + getDateStr("HH:mm", chatTime);
            } else if (spanDay > 1) {// 大于昨天
                if (spanDay < 7 && spanDay > 1) {
                    // 是同一周错开
                    if (currentCal.get(Calendar.WEEK_OF_MONTH) == now
                            .get(Calendar.WEEK_OF_MONTH)) {// 同一星期内
                        // Two to six days back in the same week of the month gives the weekday
                        // plus the time with no space, e.g. Tuesday at 14:05 gives 周二14:05. Other
                        // cases keep the month-day label.
                        time = WEEK_DAY_NAMES[currentCal.get(Calendar.DAY_OF_WEEK) - 1] + getDateStr("HH:mm", chatTime);
                    }
                }
            }
        }
        return time;
    }

    /**
     * 格式化帖子时间
     */
    public static String postTime(long time) {
        // Values below 10^12 are taken as seconds, e.g. 1,600,000,000 becomes 1,600,000,000,000
        // ms.
        if (time < 1000000000000L) {
            // if millis before 2001-9-9, then it's seconds
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        // Negative input stays negative after scaling and is reported as unknown.
        if (time < 0) {
            return "未知";
        }

        long diff = now - time;
        // A future time gives a negative diff and falls into the first branch. Counts are floored:
        // a 125-minute gap is under 24 hours and yields 2小时前, while 50 to 89 minutes all read
        // 1小时前.
        if (diff < MINUTE_MILLIS) {
            return "刚刚";
        } else if (diff < TWO_MINUTE_MILLIS) {
            return "1分钟前";
        } else if (diff < FIFTY_MINUTE_MILLIS) {
            return (diff / MINUTE_MILLIS) + "分钟前";
        } else if (diff < NINETY_MINUTE_MILLIS) {
            return "1小时前";
        } else if (diff < DAY_MILLIS) {
            return (diff / HOUR_MILLIS) + "小时前";
        } else if (diff < HOUR_48_MILLIS) {
            return "昨天";
        } else if (diff < TEN_DAY_MILLIS) {
            return (diff / DAY_MILLIS) + "天前";
        } else {
            return getDateStr("yyyy-MM-dd", time);
        }
    }

    public static String getDateStr(long time) {
        return getDateStr("yyyy-MM-dd", time);
    }

    public static String getDateTimeStr(long time) {
        return getDateStr("yyyy-MM-dd HH:mm", time);
    }

    public static String getDateTimeSecondsStr(long time) {
        return getDateStr("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getDateStr(String format, long time) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * 是否为当天
     *
     * @param time 时间戳
     * @return true|false
     */
    public static boolean isToday(long time) {
        return isThisTime(time, "yyyy-MM-dd");
    }

    /**
     * 是否为当月
     *
     * @param time 时间戳
     * @return true|false
     */
    public static boolean isThisMonth(long time) {
        return isThisTime(time, "yyyy-MM");
    }

    /**
     * 判断不同维度的时间是与今日相等
     */
    private static boolean isThisTime(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        String param = format.format(date);
        String now = format.format(new Date());
        // Equal formatted strings mean the same day or month of the same year, depending on the
        // pattern.
        return param.equals(now);
    }

    /**
     * 获取今日日期字符串
     *
     * @return 今日日期字符串
     */
    public static String getTodayStr() {
        return getDateStr(System.currentTimeMillis());
    }

}
