/*
 * Callback for a tap on an image, with its list and index.
 */
package com.rallenor.club.app.common.listener;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;

public interface ImageListener {
    void onImageClick(List<Content> list, int position);
}
