/*
 * Draws a one-colour frame around a plain View and reshapes its corners with circles of radius
 * corner, each centred on a corner. The constructor reads radius, colour and width from the
 * RoundLayout attributes, and initView turns them into paints. onDraw then draws the frame, the
 * cleared circles and the circle outlines in that order, each step working on what the earlier
 * ones drew.
 */
package com.rallenor.club.view.syoo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.utils.ScreenUtils;

public class CutCornerView extends View {

    private final int strokeWidth;
    private final int strokeColor;
    /**
     * Corner circle radius in pixels, from attribute index 0, else 10dp; only a quarter of each
     * circle falls inside the view.
     */
    private final int corner;

    private PorterDuffXfermode xfermode;
    Paint mCirclePaint, mCircleStrokePaint, mRectStrokePaint;

    public CutCornerView(Context context) {
        this(context, null);
    }

    public CutCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public CutCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundLayout, defStyleAttr, 0);
        corner = ta.getDimensionPixelSize(0, ScreenUtils.dp2px(context, 10));
        strokeColor = ta.getColor(1, ResourcesCompat.getColor(getResources(), R.color.blue_be, null));
        strokeWidth = ta.getDimensionPixelSize(2, ScreenUtils.dp2px(context, 8));
        ta.recycle();

        initView();
    }

    /**
     * No setWillNotDraw call is needed here, since a plain View, unlike a ViewGroup, runs onDraw
     * by default.
     */
    private void initView() {
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);

        mCircleStrokePaint = new Paint();
        mCircleStrokePaint.setColor(strokeColor);
        mCircleStrokePaint.setStrokeWidth(strokeWidth);
        mCircleStrokePaint.setStyle(Paint.Style.STROKE);

        mRectStrokePaint = new Paint();
        mRectStrokePaint.setColor(strokeColor);
        // Twice the width because half of a stroke centred on the view's edge is clipped, e.g. a
        // 16px stroke leaves 8px visible.
        mRectStrokePaint.setStrokeWidth(strokeWidth * 2f);
        mRectStrokePaint.setStyle(Paint.Style.STROKE);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        // 画边框
        canvas.drawRect(0, 0, w, h, mRectStrokePaint);

        // 目的：利用圆圈，使得边框不会盖住四个角（根据需要调整圆圈的范围，使四个角最终是什么角是圆角）
        mCirclePaint.setXfermode(xfermode);
        // SRC_OUT draws the source only over empty destination, so each circle removes the border
        // it crosses rather than covering it.
        canvas.drawCircle(0, 0, corner, mCirclePaint);
        canvas.drawCircle(0, h, corner, mCirclePaint);
        canvas.drawCircle(w, 0, corner, mCirclePaint);
        canvas.drawCircle(w, h, corner, mCirclePaint);

        // 画四个角边框
        canvas.drawCircle(0, 0, corner, mCircleStrokePaint);
        canvas.drawCircle(0, h, corner, mCircleStrokePaint);
        canvas.drawCircle(w, 0, corner, mCircleStrokePaint);
        canvas.drawCircle(w, h, corner, mCircleStrokePaint);

        mCirclePaint.setXfermode(null);
        // The xfermode is removed first, so the paint given to the hardware layer composites the
        // layer in the default mode.
        setLayerType(View.LAYER_TYPE_HARDWARE, mCirclePaint);
    }
}
