/*
 * Keeps one unpublished editor draft, a title and a list of Content blocks, in the "syoo_editor"
 * preferences file. closeNotPublish writes the draft, with the content list stored as a fastjson
 * string. load reads it back into static fields for getTitle and getContentList. isNotEmpty
 * reports whether any draft entry exists, and clear drops the draft.
 */
package com.rallenor.club.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * @description: sharedPreference 存储编辑器未发布内容
 */
public class SyEditor {
    private static final String KEY_TITLE = "topicTitle";
    private static final String KEY_CONTENT = "topicContent";

    private static String title;
    private static List<Content> contentList;

    /**
     * Parses the content only when the stored string is non-empty; the title is read either way
     * and is null when absent.
     */
    public static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences("syoo_editor", Context.MODE_PRIVATE);
        title = sp.getString(KEY_TITLE, null);
        String contentString = sp.getString(KEY_CONTENT, null);
        if(!StringUtils.isEmpty(contentString))
        {
            contentList = JSON.parseObject(contentString, new TypeReference<List<Content>>() {}.getType());
        }
    }

    public static void clear(Context context) {
        context.getSharedPreferences("syoo_editor", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void closeNotPublish(Context context, String title, List<Content> contentList) {
        context.getSharedPreferences("syoo_editor", Context.MODE_PRIVATE).edit()
                .putString(KEY_TITLE, title)
                .putString(KEY_CONTENT, JSON.toJSONString(contentList))
                .apply();
    }

    /**
     * True if the file holds any key at all, so a draft saved with a null title still counts as
     * present.
     */
    public static boolean isNotEmpty(Context context) {
        Map<String, ?> all = context.getSharedPreferences("syoo_editor", Context.MODE_PRIVATE).getAll();
        return !all.isEmpty();
    }

    public static String getTitle() {
        return title;
    }

    public static List<Content> getContentList() {
        return contentList;
    }
}
