/*
 * An ImageSpan that draws a drawable as a badge behind its text, then draws that text in bold
 * white, centered on it. getSize reserves room for a background 1.45 times the text width, plus 10
 * pixels. draw resizes the drawable to that width and the full line height before painting.
 */
package com.rallenor.club.view.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class DrawableBgSpan extends ImageSpan
{
    /**
     * Always the platform white, read once in the constructor.
     */
    private final int mTextColor;

    public DrawableBgSpan(@NonNull Context context, @NonNull Drawable b)
    {
        super(b);
        int color;

        color = ContextCompat.getColor(context, android.R.color.white);
        mTextColor = color;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm)
    {
        String sub = text.subSequence(start, end).toString();
        Rect rect = new Rect();
        paint.getTextBounds(sub, 0, sub.length(), rect);

        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();

        // top and bottom sum to the drawable height, so the line is exactly as tall as the
        // drawable; a drawable 40 high and a font 32 high give ascent -28 and descent 12.
        if (fm != null)
        {
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            int fontHeight = metricsInt.bottom - metricsInt.top;
            int drHeight = bounds.bottom - bounds.top;
            int centerY = drHeight / 2;
            int y = fontHeight / 4;

            int top = centerY + y;
            int bottom = centerY - y;

            fm.ascent = -top;
            fm.top = -top;
            fm.bottom = bottom;
            fm.descent = bottom;

            // Writes the width into the drawable's own bounds: text 40 wide makes it 58, and the
            // span 68. When fm is null the bounds keep their current width.
            int width = (int) (rect.width() * 1.45);
            bounds.right = width;
        }
        return bounds.right + 10;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint)
    {
        String content = text.subSequence(start, end).toString();
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        int width = (int) (rect.width() * 1.45);
        // Spans the line from top to bottom, so the background fills the height reserved in
        // getSize.
        getDrawable().setBounds(0, top, width, bottom);

        super.draw(canvas, content, start, end, x, top, y, bottom, paint);

        paint.setColor(mTextColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // Centers the text: with x 0, a drawable 58 wide and text 40 wide, it starts at 9 and is
        // drawn one pixel left, at 8.
        float drawableCenterX = x + getDrawable().getBounds().width() / 2.0f;
        float textX = drawableCenterX - rect.width() / 2.0f;

        canvas.drawText(content, textX - 1, y, paint);
    }
}
