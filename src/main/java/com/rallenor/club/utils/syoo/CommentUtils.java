/*
 * Builds comment lines as styled text, coloring user names in a fixed blue. Three String-based
 * builders assemble author-only, reply-only and author-plus-reply forms. Each has a User overload
 * that maps a null user to a null name and delegates to it. A null name drops that part of the
 * line rather than failing.
 */
package com.rallenor.club.utils.syoo;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.rallenor.club.app.square.bean.resp.User;

public final class CommentUtils {

    /**
     * Opaque blue in ARGB form, shared by every name span.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#FF3485B2");

    /**
     * 获取发布者Text
     */
    public static SpannableStringBuilder getSpanStr(CharSequence inputStr, String dispName) {

        if (dispName != null) {
            // String.format keeps only the text of inputStr, so any spans it carried are dropped.
            // The separator is a full-width colon.
            String formatStr = String.format("%s：%s", dispName, inputStr);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatStr);
            // Only the name, from 0 to its length, is colored. With INCLUSIVE_EXCLUSIVE, text
            // inserted at the start takes the color but text added after the name does not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(DEFAULT_COLOR),
                    0, dispName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }
        return new SpannableStringBuilder(inputStr);
    }

    /**
     * 获取发布者Text
     */
    public static SpannableStringBuilder getSpanStr(CharSequence inputStr, User createUser) {
        String dispName = createUser != null ? createUser.getName() : null;
        return getSpanStr(inputStr, dispName);
    }

    /**
     * 获取回复显示文字
     */
    public static SpannableStringBuilder getSpanStr(CharSequence inputStr, String replyName, boolean isTwo) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The reply prefix appears only when isTwo is true and a name exists. Otherwise the result
        // is just inputStr, or empty when that is null too.
        if (replyName != null && isTwo) {
            String replyStr = "回复";
            SpannableString replySpanStr = new SpannableString(replyName);
            replySpanStr.setSpan(new ForegroundColorSpan(DEFAULT_COLOR),
                    0, replySpanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(replyStr)
                    .append(replySpanStr)
                    .append("：");
        }
        if (inputStr != null) {
            spannableStringBuilder.append(inputStr);
        }
        return spannableStringBuilder;
    }

    /**
     * 获取回复显示文字
     */
    public static SpannableStringBuilder getSpanStr(CharSequence inputStr, User replyUser, boolean isTwo) {
        String replyName = replyUser != null ? replyUser.getName() : null;
        return getSpanStr(inputStr, replyName, isTwo);
    }

    /**
     * 获取发布者及回复显示文字
     */
    public static SpannableStringBuilder getSpanStr(CharSequence inputStr, String dispName, String replyName, boolean isTwo) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (dispName != null) {
            SpannableString dispNameStr = new SpannableString(dispName);
            dispNameStr.setSpan(new ForegroundColorSpan(DEFAULT_COLOR),
                    0, dispNameStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(dispNameStr);
        }
        if (replyName != null && isTwo) {
            String replyStr = "回复";
            SpannableString replySpanStr = new SpannableString(replyName);
            replySpanStr.setSpan(new ForegroundColorSpan(DEFAULT_COLOR),
                    0, replySpanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(replyStr)
                    .append(replySpanStr);
        }
        if (inputStr != null) {
            // The colon is added only with content, so a null inputStr leaves a line ending in the
            // names. For example, author A, reply B, isTwo true and text hi give A回复B：hi, with A
            // and B colored.
            spannableStringBuilder.append("：")
                    .append(inputStr);
        }
        return spannableStringBuilder;
    }

    /**
     * 获取发布者及回复显示文字
     */
    public static SpannableStringBuilder getSpanStr(CharSequence inputStr, User createUser, User replyUser, boolean isTwo) {
        String dispName = createUser != null ? createUser.getName() : null;
        String replyName = replyUser != null ? replyUser.getName() : null;
        return getSpanStr(inputStr, dispName, replyName, isTwo);
    }
}
