/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: a plain stand-in of the QQ sign-in and
 * share service. No QQ app is ever present, so a share answers onError, and a result that comes back is
 * answered onCancel (no intent) or onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (data == null) {
            listener.onCancel();
        } else {
            listener.onError(new UiError("QQ未安装"));
        }
        return true;
    }

    private void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError("QQ未安装"));
        }
    }
}
