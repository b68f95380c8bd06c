/*
 * A replacement span that draws its text over a rounded, colored box, with horizontal padding, a
 * left margin and a box height set by the caller. getSize and draw use the same width formula, so
 * the space reserved in the line matches what is painted. Instances are made with the nested
 * builder, whose unset fields stay at their defaults. Each carries a spanId that callers read back
 * with getSpanId.
 */
package com.rallenor.club.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import org.jetbrains.annotations.NotNull;

public class RadiusBgSpan extends ReplacementSpan
{
    private String spanId;
    private int backColor;
    private int textColor;
    /**
     * Height of the box before vertical padding; it is set by the caller, not measured from the
     * font.
     */
    private float wordHeight;
    private float radius;
    /**
     * Empty space left of the box, counted in the span width.
     */
    private float margin;
    private float paddingH;
    private float paddingV;

    RadiusBgSpan(final String spanId, final int backColor, final int textColor,
                 final float wordHeight, final float radius, final float margin,
                 final float paddingH, final float paddingV) {
        this.spanId = spanId;
        this.backColor = backColor;
        this.textColor = textColor;
        this.wordHeight = wordHeight;
        this.radius = radius;
        this.margin = margin;
        this.paddingH = paddingH;
        this.paddingV = paddingV;
    }

    public static RadiusBgSpanBuilder builder() {
        return new RadiusBgSpanBuilder();
    }


    @Override
    public int getSize(@NotNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Text 30 wide, paddingH 4 and margin 6 give 30+8+6=44. fm is left unchanged, so this span
        // does not alter the line height.
        return (int) (paint.measureText(text, start, end) + paddingH * 2f + margin);
    }

    @Override
    public void draw(@NotNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NotNull Paint paint) {
        // Saves the paint color so it can be restored for the text that follows the span.
        int color = paint.getColor();
        paint.setColor(backColor);
        float right = x + paint.measureText(text, start, end) + paddingH * 2f + margin;
        // The box starts 5 pixels below the line top, less paddingV; top 0, paddingV 2 and
        // wordHeight 20 give a box from 3 to 27.
        float bottom_ = (top + 5) + wordHeight + paddingV;
        // With the widths above, the box runs from x+6 to x+44, 38 wide: the text plus both
        // paddings.
        RectF rect = new RectF(x + margin, top + 5 - paddingV, right, bottom_);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text starts after the margin and left padding, at x+10 in the example, on the line's
        // baseline.
        canvas.drawText(text, start, end, x + paddingH + margin, y, paint);
        paint.setColor(color);
    }

    public String getSpanId() {
        return spanId;
    }

    public static class RadiusBgSpanBuilder {
        private String spanId;
        private int backColor;
        private int textColor;
        private float wordHeight;
        private float radius;
        private float margin;
        private float paddingH;
        private float paddingV;

        /**
         * Package-private, so outside code gets a builder through RadiusBgSpan.builder().
         */
        RadiusBgSpanBuilder() {
        }

        public RadiusBgSpanBuilder backColor(final int backColor) {
            this.backColor = backColor;
            return this;
        }

        /**
         * Fields never set keep their defaults: zero for numbers and colors, null for spanId.
         */
        public RadiusBgSpan build() {
            return new RadiusBgSpan(this.spanId, this.backColor, this.textColor, this.wordHeight, this.radius, this.margin, this.paddingH, this.paddingV);
        }

        public RadiusBgSpanBuilder margin(final float margin) {
            this.margin = margin;
            return this;
        }

        public RadiusBgSpanBuilder paddingH(final float paddingH) {
            this.paddingH = paddingH;
            return this;
        }

        public RadiusBgSpanBuilder paddingV(final float paddingV) {
            this.paddingV = paddingV;
            return this;
        }

        public RadiusBgSpanBuilder radius(final float radius) {
            this.radius = radius;
            return this;
        }

        public RadiusBgSpanBuilder spanId(final String spanId) {
            this.spanId = spanId;
            return this;
        }

        public RadiusBgSpanBuilder textColor(final int textColor) {
            this.textColor = textColor;
            return this;
        }

        @Override
        public String toString() {
            return "RadiusBgSpan.RadiusBgSpanBuilder(spanId=" + this.spanId + ", backColor=" + this.backColor + ", textColor=" + this.textColor + ", wordHeight=" + this.wordHeight + ", radius=" + this.radius + ", margin=" + this.margin + ", paddingH=" + this.paddingH + ", paddingV=" + this.paddingV + ")";
        }

        public RadiusBgSpanBuilder wordHeight(final float wordHeight) {
            this.wordHeight = wordHeight;
            return this;
        }
    }
}
