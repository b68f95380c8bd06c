package com.rallenor.club.app.search.listener;

/**
 * Receives the keyword that a search is run with.
 */
public interface SearchListener {
    /**
     * 搜索关键字
     *
     * @param keyword 关键字
     */
    void onSearch(String keyword);
}
