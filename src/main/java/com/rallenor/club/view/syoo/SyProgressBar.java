/*
 * Shows a progress bar inflated from view_progress_syoo, with a logo and a text. drawProgress
 * gives bar_back the width of the unfilled remainder and sets the logo's right margin to that same
 * width. onLayout records bar_view's width and calls drawProgress, and setProgress calls it too,
 * so a value set before layout is applied once the width is known.
 */
package com.rallenor.club.view.syoo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallenor.club.R;
import com.rallenor.club.utils.ScreenUtils;

public class SyProgressBar extends FrameLayout {

    private ImageView ivLogo;
    private TextView tvContent;
    private View barBack;
    private View barView;

    private int width; // 控件容器宽度
    private int minSpace; // 最小的空白空间
    private float progress; // 进度 0-1

    public SyProgressBar(@NonNull Context context) {
        super(context);

        init(context, null, 0);
    }

    public SyProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SyProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_progress_syoo, this);
        barBack = inflate.findViewById(R.id.bar_back);
        barView = inflate.findViewById(R.id.bar_view);
        ivLogo = inflate.findViewById(R.id.iv_logo);
        tvContent = inflate.findViewById(R.id.tv_content);
        // Remainders narrower than 10dp hide bar_back instead of shrinking it.
        minSpace = ScreenUtils.dp2px(context, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read here because the width is 0 until layout; before then every progress gives a
        // remainder of 0, and bar_back is hidden.
        width = barView.getWidth();
        drawProgress();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        drawProgress();
    }

    private void drawProgress() {
        // E.g. width 300px and progress 0.6 give 120px; 0.98 gives 6px, under a 20px minSpace at
        // density 2, so the back is hidden. Progress above 1 makes the value negative, which also
        // hides it.
        int spaceWidth = (int) ((1 - this.progress) * width);
        if (spaceWidth < minSpace) {
            barBack.setVisibility(View.GONE);
        } else {
            barBack.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams barBackLp = barBack.getLayoutParams();
            barBackLp.width = spaceWidth;
            barBack.setLayoutParams(barBackLp);
        }

        MarginLayoutParams logoMarginLayoutParams = (MarginLayoutParams) ivLogo.getLayoutParams();
        // Applied even when bar_back is hidden, so the margin follows small or negative remainders
        // too; the cast needs the inflated parent to give the logo margin params.
        logoMarginLayoutParams.rightMargin = spaceWidth;
        ivLogo.setLayoutParams(logoMarginLayoutParams);
    }

    public void setText(String content) {
        tvContent.setText(content);
        tvContent.postInvalidate();
    }

    public float getProgress() {
        return progress;
    }
}
