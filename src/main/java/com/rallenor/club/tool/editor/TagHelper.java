/*
 * Parses a composite tag name into size, style and color flags, rebuilds a canonical tag string
 * from them, and applies matching spans to an Editable range. The tag string is also stored as a
 * String span beside the style spans, and SyHtml.toHtml reads those String spans back as tag
 * names. The string is cached and rebuilt lazily after any setter. Equality and hashing use it,
 * which lets SyHtml pair a closing tag with its opening marker. When applying, existing spans with
 * a different value are cut out of the range so only the new formatting covers it.
 */
package com.rallenor.club.tool.editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TagHelper {
    private String mTag;
    private SpanColor mColor;
    private SpanStyle mStyle;
    private boolean mBig = false;
    /**
     * Cache flag for mTag: setters clear it and refreshTag rebuilds the string on the next read.
     */
    private boolean newestTag = false;

    public TagHelper() {
        mColor = SpanColor.DEFAULT;
        mStyle = SpanStyle.NORMAL;
        mBig = false;
        refreshTag();
    }

    /**
     * Color names are removed before the other checks because "color-b" contains b. "big" is
     * removed before the style match because it contains both b and i. Example: "B-Color-R-Big"
     * gives RED, big and BOLD, composed as "big-b-color-r".
     */
    public TagHelper(String tagSource) {
        tagSource = tagSource.toLowerCase();

        mColor = SpanColor.getSpanColor(tagSource);

        tagSource = tagSource.replaceAll("color-r|color-g|color-b|color-s", "");
        mBig = tagSource.contains("big");
        tagSource = tagSource.replaceAll("big", "");
        mStyle = SpanStyle.getSpanStyle(tagSource);

        refreshTag();
    }

    /**
     * Parts are always ordered size, style, color and joined by '-', so sources with the same
     * flags in any order give equal tags. With no flags, mTag is null.
     */
    public void refreshTag() {
        if (!newestTag) {
            newestTag = true;
            List<String> tags = new ArrayList<>();
            if (mBig) {
                tags.add("big");
            }

            if (mStyle != SpanStyle.NORMAL) {
                tags.add(mStyle.getTag());
            }

            if (mColor != SpanColor.DEFAULT) {
                tags.add(mColor.getTag());
            }

            if (tags.isEmpty()) {
                mTag = null;
            } else {
                StringBuilder builder = new StringBuilder(tags.get(0));
                for (int i = 1; i < tags.size(); i++) {
                    builder.append("-").append(tags.get(i));
                }
                mTag = builder.toString();
            }
        }
    }

    public boolean isEmptyTag() {
        refreshTag();
        return mTag == null;
    }

    public String getTag() {
        refreshTag();
        return mTag;
    }

    public void setBig(boolean big) {
        this.mBig = big;
        newestTag = false;
    }

    public void setStyle(SpanStyle style) {
        this.mStyle = style;
        newestTag = false;
    }

    public void setColor(SpanColor color) {
        this.mColor = color;
        newestTag = false;
    }

    /**
     * The String tag span is handled first, then the size, style and color spans.
     */
    public void setSpan(Editable editable, int start, int end) {
        setTagSpan(editable, start, end);
        setSizeSpan(editable, start, end);
        setStyleSpan(editable, start, end);
        setColorSpan(editable, start, end);
    }

    private void setTagSpan(Editable editable, int start, int end) {
        // Searching from start - 1 also finds a tag span that ends exactly at start, so an
        // adjacent run with the same tag is extended rather than given a second span. With two or
        // more tag spans in range, nothing is changed.
        String[] tagSpans = editable.getSpans(start - 1, end, String.class);
        String tag = getTag();
        if (tagSpans.length == 1) {
            if (tagSpans[0].equals(tag)) {
                int tagStart = editable.getSpanStart(tagSpans[0]);
                int tagEnd = Math.max(end, editable.getSpanEnd(tagSpans[0]));
                editable.setSpan(tagSpans[0], tagStart, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                resetSpan(editable, start, end, tagSpans[0]);
                if (tag != null) {
                    editable.setSpan(tag, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (tagSpans.length == 0 && tag != null) {
            editable.setSpan(tag, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Only a single overlapping color span with a different color is cut out of the range. A
     * non-default color then adds a new span over [start, end).
     */
    private void setColorSpan(Editable editable, int start, int end) {
        ForegroundColorSpan[] colorSpans = editable.getSpans(start, end, ForegroundColorSpan.class);
        if (colorSpans.length == 1) {
            if (mColor.getColor() != colorSpans[0].getForegroundColor()) {
                resetSpan(editable, start, end, colorSpans[0]);
            }
        }
        if (mColor != SpanColor.DEFAULT) {
            editable.setSpan(new ForegroundColorSpan(mColor.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * At most one span is cut per call: a strikethrough when the new style is not strike-through,
     * otherwise a StyleSpan whose typeface differs from this style's.
     */
    private void setStyleSpan(Editable editable, int start, int end) {
        StrikethroughSpan[] strikethroughSpans = editable.getSpans(start, end, StrikethroughSpan.class);
        StyleSpan[] styleSpans = editable.getSpans(start, end, StyleSpan.class);
        if (strikethroughSpans.length == 1 && mStyle != SpanStyle.STRIKE_THROUGH) {
            resetSpan(editable, start, end, strikethroughSpans[0]);
        } else if (styleSpans.length == 1 && mStyle.getTypeface() != styleSpans[0].getStyle()) {
            resetSpan(editable, start, end, styleSpans[0]);
        }
        if (mStyle != SpanStyle.NORMAL) {
            editable.setSpan(mStyle.getStyle(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Big text is 1.25 times the normal size, and a range that already has a size span gets no
     * second one.
     */
    private void setSizeSpan(Editable editable, int start, int end) {
        RelativeSizeSpan[] sizeSpans = editable.getSpans(start, end, RelativeSizeSpan.class);
        if (sizeSpans.length == 0 && mBig) {
            editable.setSpan(new RelativeSizeSpan(1.25f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (sizeSpans.length == 1 && !mBig) {
            resetSpan(editable, start, end, sizeSpans[0]);
        }
    }

    /**
     * Cuts [start, end) out of span. Example: bold over [0,10) cut at [3,6) leaves the original at
     * [0,3) and a new bold span at [6,10). The tail needs a fresh object because the original is
     * still attached to the head. Size spans are recreated at 1.25, the only size this class sets.
     */
    private void resetSpan(Editable editable, int start, int end, CharacterStyle span) {
        int spanStart = editable.getSpanStart(span);
        int spanEnd = editable.getSpanEnd(span);
        if (spanStart < start) {
            editable.setSpan(span, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            editable.removeSpan(span);
        }
        CharacterStyle s;
        if (span instanceof RelativeSizeSpan) {
            s = new RelativeSizeSpan(1.25f);
        } else if (span instanceof StrikethroughSpan) {
            s = new StrikethroughSpan();
        } else if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            s = new StyleSpan(style);
        } else if (span instanceof ForegroundColorSpan) {
            int color = ((ForegroundColorSpan) span).getForegroundColor();
            s = new ForegroundColorSpan(color);
        } else {
            s = CharacterStyle.wrap(span);
        }
        if (spanEnd > end) {
            editable.setSpan(s, end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The old tag is split only when it reaches past end: the head keeps [tagStart, start) and a
     * copy takes [end, tagEnd).
     */
    private void resetSpan(Editable editable, int start, int end, String tag) {
        int tangStart = editable.getSpanStart(tag);
        int tagEnd = editable.getSpanEnd(tag);
        if (tagEnd > end) {
            editable.setSpan(tag, tangStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A distinct String object is needed because a span object occupies only one range in
            // a Spannable, and setting the same reference again would move it.
            editable.setSpan(new String(tag), end, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Two helpers are equal when their composed tags match, including two empty helpers whose tags
     * are both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagHelper helper = (TagHelper) o;
        return Objects.equals(getTag(), helper.getTag());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTag());
    }
}
