/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: what a builder collects
 * for its picker.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    /**
     * Columns shown: year, month, day, hours, minutes, seconds.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public int submitColor = Color.parseColor("#057dff");
    public int cancelColor = Color.parseColor("#057dff");
    public ViewGroup decorView;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public String titleText = "";

    public PickerOptions(Context context) {
        this.context = context;
    }
}
