/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the dialog-like frame of a
 * picker. show() lays a dimmed overlay over the decor view with a bottom panel: a bar with "取消", the title and
 * "确定", then the NumberPicker columns. "确定" returns the selection, "取消" or a tap outside only closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout columns;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        TextView btnCancel = button("取消", options.cancelColor);
        btnCancel.setOnClickListener(v -> dismiss());
        bar.addView(btnCancel);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(options.titleText);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView btnSubmit = button("确定", options.submitColor);
        btnSubmit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(btnSubmit);

        columns = new LinearLayout(context);
        columns.setPadding(dp(8), dp(8), dp(8), dp(8));
        panel.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Hands the current selection to the listener.
     */
    protected abstract void returnData(View v);

    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(mPickerOptions.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Sets the range and value of a column; the value is kept inside the range.
     */
    protected static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(max, min));
        picker.setMinValue(min);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
    }

    /**
     * The overlay is added at once with no animation, whereas Android-PickerView animates the
     * panel in.
     */
    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Private in this stub, so only the overlay and the two buttons close the picker;
     * Android-PickerView's BasePickerView offers a public dismiss() and isShowing().
     */
    private void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }

    private boolean isShowing() {
        return rootView.getParent() != null;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mPickerOptions.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private int dp(int value) {
        return (int) (value * mPickerOptions.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
