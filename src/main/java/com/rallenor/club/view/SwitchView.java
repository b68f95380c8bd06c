package com.rallenor.club.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.utils.ScreenUtils;

/**
 * Toggle drawn by hand: a rounded track with a round thumb, blue and right when on.
 * The callback gets the state from before the tap; the callers store its inverse.
 */
public class SwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mColorOn;
    private final int mColorOff;
    private final int mDefWidth;
    private final int mDefHeight;

    private boolean isOpen;
    private CheckBoxCall mCall;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColorOn = ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null);
        mColorOff = ResourcesCompat.getColor(getResources(), R.color.gray_e1, null);
        mDefWidth = ScreenUtils.dp2px(context, 44);
        mDefHeight = ScreenUtils.dp2px(context, 24);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefWidth, widthMeasureSpec), resolveSize(mDefHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;

        // 轨道
        mPaint.setColor(isOpen ? mColorOn : mColorOff);
        mRect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // 滑块: 2px inside the track, at the right end when open
        float thumbRadius = radius - 2;
        float cx = isOpen ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    @Override
    public boolean performClick() {
        boolean before = isOpen;
        isOpen = !isOpen;
        invalidate();
        if (mCall != null) mCall.onCheck(before);
        return super.performClick();
    }

    /**
     * Sets the shown state without calling the callback.
     */
    public void setDefOff(boolean open) {
        isOpen = open;
        invalidate();
    }

    public void setCheckBoxCall(CheckBoxCall call) {
        this.mCall = call;
    }

    public interface CheckBoxCall {
        /**
         * @param isChecked the state before this tap
         */
        void onCheck(boolean isChecked);
    }
}
