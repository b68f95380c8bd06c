package com.rallenor.club.app.base;

/**
 * Presenters report results through this. Error messages always pass isCorrect false.
 */
public interface BaseView {
    /**
     * 显示提示文本
     *
     * @param content   文本内容
     * @param isCorrect 是否表示操作成功
     */
    void showToast(String content, boolean isCorrect);
}
