/*
 * Maps the three color tag names to colors parsed from hex strings. DEFAULT has no tag and color
 * 0.
 */
package com.rallenor.club.tool.editor;

import android.graphics.Color;

public enum SpanColor {
    DEFAULT, RED("#ff0000","color-r"), GREEN("#00ff00","color-g"), BLUE("#0000ff","color-b");
    private int color;
    private String tag;

    SpanColor() {
    }

    SpanColor(String color, String tag) {
        this.color = Color.parseColor(color);
        this.tag = tag;
    }

    public int getColor() {
        return color;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Substring match checked in the order red, green, blue, so a source such as "color-r-b"
     * yields RED.
     */
    public static SpanColor getSpanColor(String tagSource) {
        if (tagSource.contains(RED.tag)) {
            return RED;
        }
        if (tagSource.contains(GREEN.tag)) {
            return GREEN;
        }
        if (tagSource.contains(BLUE.tag)) {
            return BLUE;
        }
        return DEFAULT;
    }
}
