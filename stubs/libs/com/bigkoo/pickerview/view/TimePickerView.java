/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: picks a date/time with one
 * NumberPicker per field the type shows (year, month, day, hours, minutes, seconds), kept within the range.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * Each field the type shows is a NumberPicker column, with its unit written into each value's
 * text, unlike the library, which draws WheelView wheels. A choice outside the range snaps back to
 * the start or the end, and each column is narrowed to what the range allows.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.startDate != null) {
            start = (Calendar) options.startDate.clone();
        } else {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (options.endDate != null) {
            end = (Calendar) options.endDate.clone();
        } else {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final String label = LABELS[i];
                NumberPicker picker = addColumn();
                picker.setFormatter(value -> String.format(Locale.CHINA, "%02d%s", value, label));
                picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                    readPickers();
                    refresh();
                });
                pickers[i] = picker;
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        refresh();
    }

    @Override
    protected void returnData(View v) {
        readPickers();
        refresh();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), v);
        }
    }

    /**
     * Takes the shown columns into the selection; a day past the month's end becomes its last day.
     */
    private void readPickers() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = selected.get(FIELDS[i]);
            if (pickers[i] != null) {
                values[i] = i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue();
            }
        }
        selected.set(values[0], values[1], 1, values[3], values[4], values[5]);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(values[2], selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Keeps the selection in the range and narrows each column to what the range allows.
     */
    private void refresh() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = i == 0 ? start.get(field) : selected.getActualMinimum(field);
            int max = i == 0 ? end.get(field) : selected.getActualMaximum(field);
            if (samePrefix(start, i)) {
                min = Math.max(min, start.get(field));
            }
            if (samePrefix(end, i)) {
                max = Math.min(max, end.get(field));
            }
            if (pickers[i] != null) {
                int shift = i == 1 ? 1 : 0;
                setRange(pickers[i], min + shift, max + shift, selected.get(field) + shift);
            }
        }
    }

    private boolean samePrefix(Calendar bound, int index) {
        for (int j = 0; j < index; j++) {
            if (selected.get(FIELDS[j]) != bound.get(FIELDS[j])) {
                return false;
            }
        }
        return true;
    }
}
