/*
 * Draws each day cell of a multi-week calendar row, filling the selected days as a rounded band
 * and ringing days that have a scheme. onPreviewHook sizes a shared radius and switches the scheme
 * paint to outline before drawing. The selected, scheme and text draw methods all measure from the
 * same cell centre using that radius.
 */
package com.rallenor.club.app.welfare.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiWeekView;

public class CustomMultiWeekView extends MultiWeekView {

    /**
     * Radius shared by the selection shapes and the scheme ring, set in onPreviewHook.
     */
    private int mRadius;

    public CustomMultiWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Divides before multiplying, so a 100x80 cell gives 80 / 5 = 16, then 16 * 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Outline style makes the scheme a ring that leaves the day number readable.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        // Uses only the item height, so the row is assumed to be a single cell tall.
        int cy = mItemHeight / 2;
        // Inside a range the band spans the full cell, and at the range's last day a half band
        // joins a circle. A range start draws a half band to the right plus a circle, and a lone
        // day draws only the circle.
        if (isSelectedPre) {
            if (isSelectedNext) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baseLine = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // A day counts as plain month text only when it is in the current month, inside the
        // allowed range and not intercepted.
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Today's paint wins over the scheme paint, even for days outside the range.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

}
