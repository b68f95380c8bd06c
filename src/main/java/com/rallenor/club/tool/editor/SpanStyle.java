/*
 * Maps the tag names b, i and del to text style spans. NORMAL has no tag and yields a plain
 * StyleSpan.
 */
package com.rallenor.club.tool.editor;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public enum SpanStyle {
    NORMAL, BOLD("b"), ITALIC("i"), STRIKE_THROUGH("del");

    private String tag;
    SpanStyle() {
    }
    SpanStyle(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public CharacterStyle getStyle() {
        if (this == BOLD) {
            return new StyleSpan(Typeface.BOLD);
        }
        if (this == ITALIC) {
            return new StyleSpan(Typeface.ITALIC);
        }
        if (this == STRIKE_THROUGH) {
            return new StrikethroughSpan();
        }
        return new StyleSpan(Typeface.NORMAL);
    }

    /**
     * STRIKE_THROUGH also reports Typeface.NORMAL, because it is drawn by a StrikethroughSpan
     * rather than a typeface.
     */
    public int getTypeface() {
        if (this == BOLD) {
            return Typeface.BOLD;
        }
        if (this == ITALIC) {
            return Typeface.ITALIC;
        }
        return Typeface.NORMAL;
    }

    /**
     * Plain substring test in the order b, i, del, so any source containing the letter b is BOLD.
     * Callers must strip other names first, as TagHelper does with "big" and "color-b".
     */
    public static SpanStyle getSpanStyle(String tagSource) {
        if (tagSource.contains(BOLD.tag)) {
            return BOLD;
        }
        if (tagSource.contains(ITALIC.tag)) {
            return ITALIC;
        }
        if (tagSource.contains(STRIKE_THROUGH.tag)) {
            return STRIKE_THROUGH;
        }
        return NORMAL;
    }
}
