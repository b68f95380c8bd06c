/*
 * Turns the outcome of a Weibo share into a toast: success, failure with the SDK's error message,
 * or cancellation.
 */
package com.rallenor.club.app.game.listener;

import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.rallenor.club.tool.SyToast;

public class ShareCallback implements WbShareCallback {

    @Override
    public void onComplete() {
        SyToast.show("微博分享成功", true);
    }

    @Override
    public void onError(UiError error) {
        SyToast.show("微博分享失败: " + error.errorMessage, false);
    }

    @Override
    public void onCancel() {
        SyToast.show("微博分享取消", false);
    }
}
