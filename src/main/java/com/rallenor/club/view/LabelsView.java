/*
 * Lays out labels as a flowing, wrapping row of TextViews built by setLabels from data items, and
 * taps keep at most one of them selected. mLabels holds each item's data at the same index as its
 * child view, and setLabelSelect and getSelectLabelDatas rely on that match. onMeasure and
 * onLayout apply the same wrap rule. In single-line mode both stop at the first label that would
 * wrap, and every later label gets zero size.
 */
package com.rallenor.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow of selectable TextView labels, wrapping to new lines (in the manner of donkingliang's
 * LabelsView), one selected at a time. In single-line mode only the labels that fit on the first
 * line are shown.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    // Label style; no layout sets it, so it is fixed here.
    private static final int TEXT_SIZE_SP = 14;
    private static final int PADDING_H_DP = 12;
    private static final int PADDING_V_DP = 5;
    private static final int LINE_MARGIN_DP = 10;
    private static final int WORD_MARGIN_DP = 10;

    /**
     * Gap between lines and gap between labels on a line, in pixels, fixed at construction from
     * the dp constants.
     */
    private final int mLineMargin;
    private final int mWordMargin;
    private boolean mSingleLine;
    // while true, taps leave the selection as it is
    private boolean mDisSelect;

    private final List<Object> mLabels = new ArrayList<>();
    private OnLabelSelectChangeListener mSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineMargin = ScreenUtils.dp2px(context, LINE_MARGIN_DP);
        mWordMargin = ScreenUtils.dp2px(context, WORD_MARGIN_DP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever its mode. If the spec carries a size of 0, every label
        // after the first starts a new line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int contentHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A label wraps only when its line already holds one, so a label wider than the space
            // still gets a line of its own. With 300 px free and 30 px gaps, two labels of 120 px
            // fill 270 px; a 100 px label would need 400 px, so it starts a new line.
            if (lineWidth > 0 && lineWidth + mWordMargin + w > maxWidth) {
                // 换行
                if (mSingleLine) break;
                contentHeight += lineHeight + mLineMargin;
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mWordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line is never closed inside the loop, so its height and width are added here.
        // With no children both stay 0 and only the padding remains.
        contentHeight += lineHeight;
        maxLineWidth = Math.max(maxLineWidth, lineWidth);

        int width = resolveSize(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x holds the left edge for the next label, including the gap after the previous one. The
        // test x + w > maxRight therefore matches the measuring test lineWidth + gap + w >
        // maxWidth.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hideRest = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (hideRest) {
                // single line: labels past the first line get no room
                child.layout(0, 0, 0, 0);
                continue;
            }
            if (x > getPaddingLeft() && x + w > maxRight) {
                if (mSingleLine) {
                    // Once one label fails to fit, all later ones are hidden too, even narrower
                    // ones that would fit after it.
                    hideRest = true;
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Replaces all labels. The provider is called after the default style is set, so it can
     * change the label's colours and background, and it returns the label text.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Old views and old data are cleared together, keeping index i of mLabels paired with
        // child i. A null list leaves the view empty.
        removeAllViews();
        mLabels.clear();
        if (labels == null) return;
        int paddingH = ScreenUtils.dp2px(getContext(), PADDING_H_DP);
        int paddingV = ScreenUtils.dp2px(getContext(), PADDING_V_DP);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        int textColor = ResourcesCompat.getColor(getResources(), R.color.black_1e, null);
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setPadding(paddingH, paddingV, paddingH, paddingV);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            label.setTextColor(textColor);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setText(provider.getLabelText(label, i, data));
            label.setOnClickListener(this);
            mLabels.add(data);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        if (mDisSelect) return;
        TextView label = (TextView) v;
        // Tapping the selected label clears it, so afterwards no label may be selected.
        if (label.isSelected()) {
            setLabelSelect(label, false);
            return;
        }
        // Single select: the listener hears the previous label cleared, then the new one selected.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != label && child.isSelected()) setLabelSelect((TextView) child, false);
        }
        setLabelSelect(label, true);
    }

    private void setLabelSelect(TextView label, boolean isSelect) {
        label.setSelected(isSelect);
        if (mSelectChangeListener != null) {
            // The child index doubles as the index into mLabels, which is why the two lists must
            // stay in step.
            int position = indexOfChild(label);
            mSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), isSelect, position);
        }
    }

    /**
     * The data of the selected labels, in label order.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        // Under tap selection this list holds zero or one item. The cast to T is unchecked, so a
        // wrong T fails only where the caller reads an element.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) list.add((T) mLabels.get(i));
        }
        return list;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.mSelectChangeListener = listener;
    }

    public boolean isSingleLine() {
        return mSingleLine;
    }

    public void setSingleLine(boolean singleLine) {
        // The view is laid out again only on a real change; both onMeasure and onLayout read the
        // flag.
        if (mSingleLine != singleLine) {
            mSingleLine = singleLine;
            requestLayout();
        }
    }

    public void setDisSelect(boolean disSelect) {
        this.mDisSelect = disSelect;
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
