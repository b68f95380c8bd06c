/*
 * Keeps a most-recent-first list of search keywords, at most MAX_RECORD_COUNT long, as a fastjson
 * string in the "syoo_search" preferences file. saveSearchRecord reads the list through
 * getSearchRecord, moves or inserts the keyword at the front, trims it and writes it back. A null
 * context falls back to the application instance throughout.
 */
package com.rallenor.club.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.SyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: sharedPreference 存储搜索信息
 */
public class SySearch {
    private static final String KEY_SEARCH_RECORD = "SearchRecord";

    public static final int MAX_RECORD_COUNT = 6;

    /**
     * Removing before inserting keeps each keyword once. For example, with [a,b,c,d,e,f], saving
     * "c" gives [c,a,b,d,e,f], while saving a new "g" gives seven entries, which the trim cuts
     * back to [g,a,b,c,d,e].
     */
    public static void saveSearchRecord(Context context, String keyword) {
        context = context == null ? SyApp.getInstance() : context;
        List<String> searchRecord = getSearchRecord(context);
        searchRecord.remove(keyword);
        searchRecord.add(0, keyword);
        List<String> records = searchRecord.size() > MAX_RECORD_COUNT
                ? searchRecord.subList(0, MAX_RECORD_COUNT)
                : searchRecord;

        SharedPreferences sp = context.getSharedPreferences("syoo_search", Context.MODE_PRIVATE);
        String recordListString = JSON.toJSONString(records);
        sp.edit().putString(KEY_SEARCH_RECORD, recordListString).apply();
    }

    /**
     * Returns a new, modifiable ArrayList, which is empty when nothing is stored or the string
     * parses to null, so callers may edit it.
     */
    public static List<String> getSearchRecord(Context context) {
        context = context == null ? SyApp.getInstance() : context;
        SharedPreferences sp = context.getSharedPreferences("syoo_search", Context.MODE_PRIVATE);
        String recordListString = sp.getString(KEY_SEARCH_RECORD, null);
        if (recordListString != null) {
            List<String> recordList = JSON.parseObject(recordListString, new TypeReference<ArrayList<String>>() {}.getType());
            if (recordList != null) {
                return recordList;
            }
        }
        return new ArrayList<>();
    }

    public static void clear(Context context) {
        context = context == null ? SyApp.getInstance() : context;
        context.getSharedPreferences("syoo_search", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
