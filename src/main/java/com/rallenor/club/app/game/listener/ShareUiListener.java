/*
 * Turns the outcome of a QQ share, reported through the Tencent IUiListener, into a toast for
 * success, failure with the SDK's error message, or cancellation. Warnings produce no message.
 */
package com.rallenor.club.app.game.listener;

import com.rallenor.club.tool.SyToast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareUiListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
        SyToast.show("QQ分享成功", true);
    }

    @Override
    public void onError(UiError uiError) {
        SyToast.show("QQ分享失败: " + uiError.errorMessage, false);
    }

    @Override
    public void onCancel() {
        SyToast.show("QQ分享取消", false);
    }

    @Override
    public void onWarning(int i) {

    }
}
