/*
 * Shows a five-column growth chart: a centred hint text at the bottom, a row of inflated columns
 * above it with taller bars for higher levels, and a dashed line from the first column to the
 * last. The constructor reads sizes, initData works out the level and progress fraction and loads
 * the paint and bitmaps, and initView builds the children. onLayout derives the line's end points
 * from the laid-out children. onDraw draws the line, a plane bitmap at its end and a drop bitmap
 * placed along it by the fraction.
 */
package com.rallenor.club.view.syoo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.constant.GrowthValue;

public class GrowthChartView extends RelativeLayout {

    private final int barHeight;
    private final int chartMarginBottom;
    private final int descTextMarginBottom;

    private LinearLayout layout;
    private TextView tvBottomDesc;

    private int maxLevel;
    private int curLevel;
    private String[] playerLevel;
    /**
     * Height factors per column; with the default 60px base the bars are 60, 132, 258, 420 and
     * 588px tall.
     */
    private float[] barZoom;

    private float percent; // 成长值进度

    private Paint mPaint;
    private float startX, startY, endX, endY;
    private Bitmap dropBitmap;
    private Bitmap planeBitmap;

    private int growthVal; // 成长值

    public GrowthChartView(Context context) {
        this(context, null);
    }

    public GrowthChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public GrowthChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GrowthChartView, defStyleAttr, 0);
        barHeight = ta.getDimensionPixelSize(0, 60);
        chartMarginBottom = ta.getDimensionPixelSize(1, 60);
        descTextMarginBottom = ta.getDimensionPixelSize(2, 60);
        ta.recycle();

        // The line and bitmaps are drawn in onDraw, which a layout without a background skips
        // otherwise.
        setWillNotDraw(false);
        // initData must run first, because initView reads curLevel and maxLevel and onDraw needs
        // the paint and bitmaps.
        initData();
        initView();
    }

    private void initData() {
        // This is a local constant, so the field growthVal stays 0 until setGrowthValue, and the
        // hint text built in initView reads that 0.
        final int growthVal = 1;
        curLevel = GrowthValue.getPlayerLevel(growthVal);
        maxLevel = 5;
        float stagePercent = GrowthValue.getStagePercent(growthVal);
        // Fraction of the way from V1 to V5: with curLevel 3 and stagePercent 0.5 it is (2 + 0.5)
        // / 4 = 0.625.
        percent = ((float) (curLevel - 1) + stagePercent) / (maxLevel - 1);

        playerLevel = new String[]{"V1", "V2", "V3", "V4", "V5"};
        barZoom = new float[]{1.0f, 2.2f, 4.3f, 7.0f, 9.8f};

        mPaint = new Paint();
        mPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null));
        mPaint.setStrokeWidth(3);
        PathEffect pathEffect = new DashPathEffect(new float[]{15, 8}, 0f);
        mPaint.setPathEffect(pathEffect);

        dropBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.equity_ic_water_drop);
        planeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.equity_ic_arrow);
    }

    private void initView() {
        this.tvBottomDesc = new TextView(getContext());
        addView(tvBottomDesc);
        // Read only after addView, which gives the child default RelativeLayout params, so the
        // cast and the rules apply.
        LayoutParams tvBottomDescLayoutParams = (LayoutParams) tvBottomDesc.getLayoutParams();
        tvBottomDescLayoutParams.width = LayoutParams.WRAP_CONTENT;
        tvBottomDescLayoutParams.height = LayoutParams.WRAP_CONTENT;
        tvBottomDescLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        tvBottomDescLayoutParams.addRule(CENTER_HORIZONTAL);
        tvBottomDescLayoutParams.bottomMargin = descTextMarginBottom;
        tvBottomDesc.setLayoutParams(tvBottomDescLayoutParams);
        // The generated id must be set before the chart row asks for it in its ABOVE rule.
        tvBottomDesc.setId(View.generateViewId());
        tvBottomDesc.setText(String.format("太棒了，还差%s点成长值就能成为V%s，升级后享受更多特权", GrowthValue.getRemainValue(growthVal), curLevel + 1));
        tvBottomDesc.setTextSize(10);

        this.layout = new LinearLayout(getContext());
        addView(layout);
        LayoutParams layoutParams = (LayoutParams) layout.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(ABOVE, tvBottomDesc.getId());
        layoutParams.bottomMargin = chartMarginBottom;
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // Zero width with weight 1 gives each of the maxLevel columns an equal share, which
        // onLayout relies on when it divides the width by maxLevel; barZoom, playerLevel and
        // GrowthValue.VALUE need at least maxLevel entries.
        for (int i = 0; i < maxLevel; i++) {
            LinearLayout welfareLayout = (LinearLayout) inflate(getContext(), R.layout.gp_welfare_chart, null);
            layout.addView(welfareLayout);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) welfareLayout.getLayoutParams();
            lp.width = 0;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.weight = 1;
            welfareLayout.setLayoutParams(lp);

            View bar = welfareLayout.findViewById(R.id.bar);
            LinearLayout.LayoutParams BarLp = (LinearLayout.LayoutParams) bar.getLayoutParams();
            BarLp.height = (int) (barHeight * barZoom[i]);
            bar.setLayoutParams(BarLp);

            TextView tvContent = welfareLayout.findViewById(R.id.tv_content);
            tvContent.setText(String.valueOf(GrowthValue.VALUE[i]));
            TextView tvPlayerLevel = welfareLayout.findViewById(R.id.tv_player_level);
            tvPlayerLevel.setText(playerLevel[i]);

            // Columns below curLevel are highlighted; e.g. curLevel 3 colours V1 to V3 blue and
            // leaves V4 and V5 gray.
            if (i < curLevel) {
                bar.setBackgroundResource(R.drawable.bg_blue_06);
                int textColor = ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null);
                tvContent.setTextColor(textColor);
                tvPlayerLevel.setTextColor(textColor);
            } else {
                bar.setBackgroundResource(R.drawable.bg_gray_bd_06);
                int textColor = ResourcesCompat.getColor(getResources(), R.color.gray_bd, null);
                tvContent.setTextColor(textColor);
                tvPlayerLevel.setTextColor(textColor);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Index 1 is the chart row because initView adds the hint text first and the row second;
        // changing that order breaks this cast.
        LinearLayout layout = (LinearLayout) getChildAt(1);

        LinearLayout welfareLayout = (LinearLayout) layout.getChildAt(0);
        LinearLayout welfareLayout2 = (LinearLayout) layout.getChildAt(layout.getChildCount() - 1);

        // Content width split evenly, e.g. 1000px with no padding gives 200px per column.
        float welfareLayoutWidth = (float) (getMeasuredWidth() - getPaddingStart() - getPaddingEnd()) / maxLevel; // 每个柱子的平均宽度
        int dropWidth = welfareLayout.getChildAt(2).getMeasuredWidth(); // 水滴宽度

        float density = getResources().getDisplayMetrics().density;

        // The tops of child 1 in the first and last columns, raised by 5dp and 10dp, give the
        // line's two heights.
        startY = welfareLayout.getChildAt(1).getTop() + this.layout.getTop() - 5 * density;
        endY = welfareLayout2.getChildAt(1).getTop() + this.layout.getTop() - 10 * density;

        // Horizontal centre of child 2 in the first column, shifted by the start padding.
        startX = welfareLayout.getChildAt(2).getLeft() + (float) dropWidth / 2 + getPaddingStart();
        // Four column widths on is the matching point in the fifth column, e.g. startX + 800 for
        // 200px columns.
        endX = startX + welfareLayoutWidth * 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the columns paint over the line and
        // bitmaps.
        super.onDraw(canvas);
        canvas.drawLine(startX, startY, endX, endY, mPaint);

        // Slope that keeps the drop on the line: with startY 300, endY 100 and 800px between the
        // ends it is -0.25.
        float k = (endY - startY) / (endX - startX);

        float density = getResources().getDisplayMetrics().density;

        // 飞机固定在结束位置
        canvas.drawBitmap(planeBitmap, endX - density * 2, endY - planeBitmap.getHeight() + 3 * density, mPaint);

        // Offset along the line: with percent 0.625 and 800px it is 500px, which lifts the drop
        // 125px at that slope. The drop is centred on that point, with its bottom 4dp below the
        // line.
        float dropX = percent * (endX - startX);

        // 水滴随进度沿虚线移动
        canvas.drawBitmap(dropBitmap, startX - (float) dropBitmap.getWidth() / 2 + dropX, startY - dropBitmap.getHeight() + 4 * density + k * dropX, mPaint);
    }

    public void setGrowthValue(int growthVal) {
        // Stored before initView runs, so the hint text uses the new value; maxLevel stays 5, so
        // percent keeps its divisor of 4.
        this.growthVal = growthVal;
        curLevel = GrowthValue.getPlayerLevel(growthVal);
        float stagePercent = GrowthValue.getStagePercent(growthVal);
        percent = ((float) (curLevel - 1) + stagePercent) / (maxLevel - 1);
        // The columns and the text are built again for the new value, so the bars up to the new
        // level are highlighted, and the new children lay out and redraw the whole chart with the
        // drop.
        removeAllViews();
        initView();
    }
}
