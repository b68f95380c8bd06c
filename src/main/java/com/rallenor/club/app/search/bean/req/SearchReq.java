/*
 * Holds the text and page index of one search request, with a count fixed at 10 and no setter;
 * check returns true when the text is empty or the index is below 1.
 */
package com.rallenor.club.app.search.bean.req;

import com.rallenor.club.utils.StringUtils;

/**
 * Description :  搜索条件
 */
public class SearchReq {

    private String search;
    private int index;
    private final int count = 10;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public boolean check() {
        return  StringUtils.isEmpty(search) || index < 1;
    }
}
