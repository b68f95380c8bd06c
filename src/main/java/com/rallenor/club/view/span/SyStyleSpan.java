/*
 * A text span that applies at most one of bold, italic or strikethrough, an optional 1.3x size and
 * an optional pure red, green or blue color. These settings convert to and from a tag string. The
 * string constructor parses a tag such as "big-i-color-g", while the other constructors build the
 * tag from the fields with getTag. getStartTag and getEndTag then wrap the tag as markup.
 * Measuring and drawing make the same paint changes, so size changes reach the line layout.
 */
package com.rallenor.club.view.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.UpdateAppearance;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SyStyleSpan extends MetricAffectingSpan implements UpdateAppearance {
    public static final int BOLD = 1;

    public static final int ITALIC = 2;

    public static final int DEL = 3;

    private final int mColor;

    private final int mStyle;

    private final boolean mBig;

    /**
     * The lowercased tag as given or as built by getTag; null when the span has no effect.
     */
    private final String mTag;

    /**
     * All fields are zero or false, so the tag is null and isEmptyTag returns true.
     */
    public SyStyleSpan(){
        this.mColor = 0;
        this.mStyle = 0;
        this.mBig = false;
        this.mTag = getTag();
    }

    public SyStyleSpan(String startTag){
        // startTag must not be null; lowercasing makes the matching case-insensitive, and the
        // stored tag is lowercase too.
        String s = startTag.toLowerCase();
        mTag = s;

        /*
         * 颜色规则：标签（不区分大小写）包含 color-r、color-g 或 color-b 时，分别为红、绿、蓝色。
         * */
        if (s.contains("color-r")){
            mColor = Color.parseColor("#FF0000");
        } else if (s.contains("color-g")){
            mColor = Color.parseColor("#00FF00");
        } else if (s.contains("color-b")){
            mColor = Color.parseColor("#0000FF");
        } else {
            mColor = 0;
        }

        // The color token is removed first, so its last letter, as in "color-b", is not read as a
        // style below.
        String text = s.replaceFirst("color-[rgb]", "");

        /*
         * 大字规则：包含 "big" 或 "title-b"。
         * */
        mBig = text.contains("big") || text.contains("title-b");
        // Removing "big" keeps its "b" and "i" from counting as bold or italic; "title-b" still
        // contains "b" after this, so it sets both big and bold.
        text = text.replaceFirst("big", "");

        /*
         * 样式规则：
         * 1. 包含 “b” 则为粗样式。
         * 2. 包含 “i” 则为斜样式。
         * 3. 包含 "del" 则为删除线样式。
         * */
        if (text.contains("b")){
            // The checks run in order, so bold wins over italic and italic over strikethrough;
            // "big-i-color-g" is "-i-" by now and gives ITALIC.
            mStyle = BOLD;
        } else if (text.contains("i")){
            mStyle = ITALIC;
        } else if (text.contains("del")){
            mStyle = DEL;
        } else {
            mStyle = 0;
        }

    }

    public SyStyleSpan(int color, int style, boolean isBig){
        mColor = color;
        mStyle = style;
        mBig = isBig;
        // Called last, after the fields it reads are set.
        mTag = getTag();
    }

    public String getStartTag(){
        return this.mTag == null ? null: String.format("<%s>" ,mTag);
    }

    public String getEndTag(){
        return this.mTag == null ? null: String.format("</%s>" ,mTag);
    }

    public boolean isEmptyTag(){
        return this.mTag == null;
    }

    /**
     * Joins tokens with dashes in the order size, style, color: green, italic and big give
     * "big-i-color-g". Colors other than the three pure ones add no token.
     */
    private String getTag(){
        List<String> list = new ArrayList<>();

        if (mBig){
            list.add("big");
        }

        if (mStyle > 0){
            if (mStyle == BOLD){
                list.add("b");
            } else if (mStyle == ITALIC){
                list.add("i");
            } else if (mStyle == DEL){
                list.add("del");
            }
        }

        if (mColor != 0){
            if (mColor == Color.parseColor("#FF0000")){
                list.add("color-r");
            } else if (mColor == Color.parseColor("#00FF00")){
                list.add("color-g");
            } else if (mColor == Color.parseColor("#0000FF")){
                list.add("color-b");
            }
        }

        if (list.isEmpty()) {
            return null;
        }

        StringBuilder tag = new StringBuilder(list.get(0));
        if (list.size()>1){
            for (int i = 1; i < list.size(); i++) {
                tag.append("-");
                tag.append(list.get(i));
            }
        }

        return tag.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares only the effects, not mTag, so spans parsed from differently written tags can
        // be equal; hashCode uses the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        SyStyleSpan textSpan = (SyStyleSpan) o;
        return this.mColor == textSpan.mColor
                && this.mStyle == textSpan.mStyle
                && this.mBig == textSpan.mBig;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mColor, this.mStyle, this.mBig);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint tp) {
        if (mBig){
            // Scales the size already in the paint, so 40 pixels becomes 52.
            tp.setTextSize(tp.getTextSize() * 1.3f);
        }

        if (mStyle == BOLD){
            tp.setFakeBoldText(true);
        } else if (mStyle == ITALIC){
            // A negative skew slants glyphs to the right as a synthetic italic.
            tp.setTextSkewX(-0.25f);
        } else if (mStyle == DEL){
            tp.setStrikeThruText(true);
        }

        // A color of 0 means none, and the paint keeps its color.
        if (mColor != 0){
            tp.setColor(mColor);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        // Makes the same changes as updateMeasureState, so the drawn text matches the size it was
        // measured at.
        if (mBig){
            tp.setTextSize(tp.getTextSize() * 1.3f);
        }

        if (mStyle == BOLD){
            tp.setFakeBoldText(true);
        } else if (mStyle == ITALIC){
            tp.setTextSkewX(-0.25f);
        } else if (mStyle == DEL){
            tp.setStrikeThruText(true);
        }

        if (mColor != 0){
            tp.setColor(mColor);
        }

    }
}
