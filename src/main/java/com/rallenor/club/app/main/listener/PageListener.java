package com.rallenor.club.app.main.listener;

/**
 * Asks a paged tab to show the page at index.
 */
public interface PageListener {
    void onPage(int index);
}
