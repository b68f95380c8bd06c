/*
 * Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: a small month view. A bar of
 * weekday names (Sunday first), then one row per week of the shown month, each row an instance of the
 * layout's week_view class (a MultiWeekView). Days put by putMultiSelect are drawn selected; scrollToPre/Next
 * change the month and report it. Attribute (res/values/libs_values.xml): week_view.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallenor.club.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;

    private final Set<Calendar> selected = new HashSet<>();
    private final LinearLayout weekRows;
    private final String weekViewClass;
    private final int itemHeight;
    private int shownYear;
    private int shownMonth;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        weekViewClass = a.getString(R.styleable.CalendarView_week_view);
        a.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (46 * density + 0.5f);

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(12);
            weekBar.addView(tv, new LayoutParams(0, (int) (32 * density + 0.5f), 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weekRows = new LinearLayout(context);
        weekRows.setOrientation(VERTICAL);
        addView(weekRows, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        shownYear = getCurYear();
        shownMonth = getCurMonth();
        buildMonth();
    }

    /**
     * Today's year.
     */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * Today's month, 1-based.
     */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * smoothScroll is ignored here and the month changes without animation, whereas CalendarView
     * animates the page change when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    /**
     * Adds the days to the selection; null entries are skipped.
     */
    public void putMultiSelect(Calendar... calendars) {
        if (calendars == null) {
            return;
        }
        for (Calendar calendar : calendars) {
            if (calendar != null) {
                selected.add(calendar);
            }
        }
        for (int i = 0; i < weekRows.getChildCount(); i++) {
            weekRows.getChildAt(i).invalidate();
        }
    }

    private void moveMonth(int delta) {
        int index = shownYear * 12 + shownMonth - 1 + delta;
        int year = index / 12;
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        shownYear = year;
        shownMonth = index % 12 + 1;
        buildMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    /**
     * One row per week that holds a day of the shown month, Sunday first.
     */
    private void buildMonth() {
        weekRows.removeAllViews();
        Calendar today = of(java.util.Calendar.getInstance());
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(shownYear, shownMonth - 1, 1);
        int lead = day.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int rows = (lead + day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        day.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int r = 0; r < rows; r++) {
            List<Calendar> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                Calendar calendar = of(day);
                calendar.setCurrentMonth(calendar.getYear() == shownYear && calendar.getMonth() == shownMonth);
                calendar.setCurrentDay(calendar.equals(today));
                week.add(calendar);
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            MultiWeekView row = newWeekView();
            row.setup(this, week);
            weekRows.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    /**
     * Every month row is built from the week_view class here, whereas CalendarView draws month
     * rows with its month_view class and uses week_view only for its week mode.
     */
    private MultiWeekView newWeekView() {
        try {
            return (MultiWeekView) Class.forName(weekViewClass).getConstructor(Context.class)
                    .newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("week_view " + weekViewClass + " is not a MultiWeekView", e);
        }
    }

    private static Calendar of(java.util.Calendar source) {
        Calendar calendar = new Calendar();
        calendar.setYear(source.get(java.util.Calendar.YEAR));
        calendar.setMonth(source.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(source.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    boolean isSelected(Calendar calendar) {
        return selected.contains(calendar);
    }

    boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    /**
     * The day the given number of days away.
     */
    Calendar shift(Calendar calendar, int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(day);
    }

    int getItemHeight() {
        return itemHeight;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
