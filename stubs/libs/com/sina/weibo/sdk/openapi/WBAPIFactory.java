/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), whose served build needs native libraries: a plain stand-in
 * of the Weibo share service. No Weibo app is ever present: a share starts nothing, and a result that comes
 * back is answered onCancel (no intent) or onError.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public boolean isWBAppInstalled() {
                return false;
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                // Nothing to hand the message to.
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (callback == null) {
                    return;
                }
                if (data == null) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError("微博未安装"));
                }
            }
        };
    }
}
