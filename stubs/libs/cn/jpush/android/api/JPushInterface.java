/*
 * Stand-in for JPush (cn.jpush.android), which no registry serves: a plain stand-in of the push service. The
 * alias is kept in the SharedPreferences file "jpush" under "alias"; the device id (getUdid) is made once and
 * kept there under "udid".
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_UDID = "udid";

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    public static synchronized String getUdid(Context context) {
        SharedPreferences sp = prefs(context);
        String udid = sp.getString(KEY_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
