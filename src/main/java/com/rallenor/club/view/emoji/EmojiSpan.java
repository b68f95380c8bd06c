package com.rallenor.club.view.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.NonNull;

/**
 * Draws an emoji drawable at size x size, centred vertically in a text line of lineHeight.
 */
public class EmojiSpan extends DynamicDrawableSpan {
    private final Drawable mDrawable;
    private final int mSize;
    private final int mLineHeight;

    public EmojiSpan(Drawable drawable, int size, int lineHeight) {
        super(ALIGN_BOTTOM);
        this.mDrawable = drawable;
        this.mSize = size;
        this.mLineHeight = lineHeight;
        mDrawable.setBounds(0, 0, size, size);
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The line keeps the text's own metrics, so an emoji does not make its line taller.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        // Centred in the first lineHeight pixels of the line; extra line spacing stays below.
        canvas.translate(x, top + (mLineHeight - mSize) / 2f);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
