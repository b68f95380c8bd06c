/*
 * Draws a one-colour border around a LinearLayout and reshapes its four corners with circles of
 * radius corner, each centred on a corner. The constructor reads radius, colour and width from the
 * RoundLayout attributes, and initView builds three paints from them. onDraw then paints the
 * frame, clears the border under each circle and strokes the circles' outlines; only the quarter
 * of each circle inside the view shows.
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
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.utils.ScreenUtils;

// 除上下左右四角有一点点圆角之外，其它都是直角
public class CutCornerLayout extends LinearLayout {

    private final int strokeWidth;
    private final int strokeColor;
    /**
     * Radius of each corner circle in pixels, from attribute index 0, else 10dp.
     */
    private final int corner;

    private PorterDuffXfermode xfermode;
    Paint mCirclePaint, mCircleStrokePaint, mRectStrokePaint;

    public CutCornerLayout(Context context) {
        this(context, null);
    }

    public CutCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public CutCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundLayout, defStyleAttr, 0);
        // Attributes are read by index (0 radius, 1 colour, 2 stroke width), each with its own
        // default when unset.
        corner = ta.getDimensionPixelSize(0, ScreenUtils.dp2px(context, 10));
        strokeColor = ta.getColor(1, ResourcesCompat.getColor(getResources(), R.color.blue_be, null));
        strokeWidth = ta.getDimensionPixelSize(2, ScreenUtils.dp2px(context, 8));

        // Runs after the final fields are set, since the paints take their colour and width from
        // them.
        initView();
    }

    private void initView() {
        // The border is drawn in onDraw, which a layout without a background skips otherwise.
        setWillNotDraw(false);
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);

        mCircleStrokePaint = new Paint();
        mCircleStrokePaint.setColor(strokeColor);
        mCircleStrokePaint.setStrokeWidth(strokeWidth);
        mCircleStrokePaint.setStyle(Paint.Style.STROKE);

        mRectStrokePaint = new Paint();
        mRectStrokePaint.setColor(strokeColor);
        // The rectangle's stroke is centred on the view edge, so its outer half is clipped off;
        // doubling keeps strokeWidth visible, e.g. an 8px width is drawn as 16px with 8px inside.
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
        // SRC_OUT keeps the source only where nothing is drawn yet, so where each circle overlaps
        // the border it leaves transparent pixels instead of colour.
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
        setLayerType(View.LAYER_TYPE_HARDWARE, mCirclePaint);
    }
}
