/*
 * Stand-in for JPush (cn.jpush.android), which no registry serves: the service an app subclasses to host the
 * push connection. The stand-in has no push connection, so it binds to nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
