/*
 * Shows long text folded to three lines with a clickable toggle, and shows it unfolded with a
 * toggle back. setText from outside stores the full text and resets to folded. onMeasure lays the
 * full text out at the available width and swaps in the built text. It guards that setText with
 * mInnerSet so the built text is not taken as new content. mBuiltWidth stops a rebuild until the
 * width changes or a toggle clears it. A toggle flips mExpanded and requests a layout, and the
 * next measure rebuilds.
 */
package com.rallenor.club.view.text;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;

/**
 * Text folded to COLLAPSE_LINES lines with a trailing "展开" link; expanded, it ends with "收起".
 * The toggles are ClickableSpans, so the host sets LinkMovementMethod (as for the links in the
 * text itself).
 */
public class CollapseTextView extends AppCompatTextView {
    private static final int COLLAPSE_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = "收起";

    /**
     * The caller's text, from which every folded or unfolded form is built.
     */
    private CharSequence mFullText;
    private boolean mExpanded;
    // set while this view shows its own folded or unfolded text
    private boolean mInnerSet;
    // width the shown text was built for; -1 rebuilds it on the next measure
    private int mBuiltWidth = -1;

    public CollapseTextView(Context context) {
        super(context);
    }

    public CollapseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mInnerSet) {
            // New content starts folded.
            mFullText = text;
            mExpanded = false;
            mBuiltWidth = -1;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Skipping an unchanged width stops the setText below from rebuilding again on every
        // measure.
        if (width <= 0 || mFullText == null || width == mBuiltWidth) return;
        mBuiltWidth = width;
        // The flag makes setText show the built text without overwriting mFullText or resetting
        // mExpanded.
        mInnerSet = true;
        setText(buildText(width));
        mInnerSet = false;
        // Measured again because the new text can have a different height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence buildText(int width) {
        TextPaint paint = getPaint();
        // The layout uses the view's own spacing and padding so its line breaks match what is
        // shown.
        StaticLayout layout = StaticLayout.Builder.obtain(mFullText, 0, mFullText.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        // Three lines or fewer show as is, with no toggle, folded or not.
        if (layout.getLineCount() <= COLLAPSE_LINES) return mFullText;

        SpannableStringBuilder builder;
        if (mExpanded) {
            builder = new SpannableStringBuilder(mFullText).append(" ");
            appendToggle(builder, COLLAPSE);
            return builder;
        }

        // Index 2 is the third and last shown line.
        int lastLine = COLLAPSE_LINES - 1;
        int lineStart = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        // The last shown line must hold its text, the ellipsis and the toggle.
        float tailWidth = paint.measureText(ELLIPSIS + EXPAND);
        // Trims the third line from its end until line, ellipsis and toggle fit; width 300 with a
        // 40 px tail trims until the text is at most 260 px. A trailing newline is also dropped so
        // the ellipsis stays on that line.
        while (end > lineStart && (mFullText.charAt(end - 1) == '\n'
                || Layout.getDesiredWidth(mFullText, lineStart, end, paint) + tailWidth > width)) {
            end--;
        }
        // subSequence keeps spans of the full text that fall in the kept part.
        builder = new SpannableStringBuilder(mFullText.subSequence(0, end)).append(ELLIPSIS);
        appendToggle(builder, EXPAND);
        return builder;
    }

    private void appendToggle(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Clearing mBuiltWidth lets the measure that requestLayout triggers rebuild the
                // text in the new state.
                mExpanded = !mExpanded;
                mBuiltWidth = -1;
                requestLayout();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super only sets the colour, so the toggle is drawn without the
                // default link underline.
                ds.setColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null));
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
