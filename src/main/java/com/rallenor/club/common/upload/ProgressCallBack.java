package com.rallenor.club.common.upload;

import okhttp3.Callback;

/**
 * Extends OkHttp's Callback, so one object receives progress, failure and response.
 */
public interface ProgressCallBack extends Callback {

    /**
     * @param total      文件总大小
     * @param writeBytes 已上传的文件大小
     */
    void onProgress(long total, long writeBytes);
}
