/*
 * Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: one week row of the month
 * view, drawn by a subclass. Days in the multi-select set are drawn with onDrawSelected (told whether the day
 * before and after are selected too), then every day's text with onDrawText. No scheme is ever set, so
 * onDrawScheme is not called.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class MultiWeekView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected final Paint mCurDayTextPaint = textPaint(0xFFFF5A5A);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView parent;
    private List<Calendar> week;

    public MultiWeekView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint,
                mSelectTextPaint, mSchemeTextPaint}) {
            paint.setTextSize(textSize);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF46CBF9);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarView parent, List<Calendar> week) {
        this.parent = parent;
        this.week = week;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = parent != null ? parent.getItemHeight() : getSuggestedMinimumHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (parent == null || week == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < week.size(); i++) {
            Calendar calendar = week.get(i);
            int x = i * mItemWidth;
            boolean selected = parent.isSelected(calendar);
            if (selected) {
                Calendar pre = i > 0 ? week.get(i - 1) : parent.shift(calendar, -1);
                Calendar next = i < week.size() - 1 ? week.get(i + 1) : parent.shift(calendar, 1);
                onDrawSelected(canvas, calendar, x, false, parent.isSelected(pre), parent.isSelected(next));
            }
            onDrawText(canvas, calendar, x, false, selected);
        }
    }

    protected boolean isInRange(Calendar calendar) {
        return parent != null && parent.isInRange(calendar);
    }

    /**
     * Whether the day is blocked from selection; none are.
     */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    /**
     * Runs before each draw, once the item sizes are known.
     */
    protected void onPreviewHook() {
    }

    /**
     * @return true to have the scheme drawn over the selection
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                       boolean isSelected);

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }
}
