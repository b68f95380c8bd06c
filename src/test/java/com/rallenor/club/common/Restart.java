package com.rallenor.club.common;

import com.rallenor.club.AppDriver;
import com.rallenor.club.SyApp;
import com.rallenor.club.common.database.DaoSession;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyChat;
import com.rallenor.club.common.persistence.SyEditor;
import com.rallenor.club.common.persistence.SyPower;
import com.rallenor.club.common.socket.SocketManager;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * A new process of the app, for the tests: what the old one held in memory is gone (the app's static state,
 * the cached SharedPreferences, the socket, the database connection), so every read that follows comes from
 * storage. The application then starts again.
 */
public final class Restart {
    private Restart() {
    }

    /** the user leaves every screen of the app, then the process ends and a new one starts */
    public static void app(AppDriver app) {
        while (app.activity() != null) {
            app.activity().finish();
            app.wait(50);
        }
        process();
    }

    public static void process() {
        // what the old process still writes reaches the files first
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Restart.class.getClassLoader(), "android.app.QueuedWork"), "waitToFinish");
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Restart.class.getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache", null);

        endSockets();
        Object db = ReflectionHelpers.getStaticField(DbManager.class, "instance");
        if (db != null) {
            ((DaoSession) ReflectionHelpers.getField(db, "daoSession")).getDatabase().close();
        }
        clearStatics(SocketManager.class, DbManager.class, SyAccount.class, SyPower.class, SyChat.class, SyEditor.class);
        ((SyApp) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * the socket library's connection managers end too, or the next SocketManager would add its receiver to the
     * old one (one per test, each answering every frame)
     */
    public static void endSockets() {
        List<?> managers = ReflectionHelpers.getStaticField(OkSocket.class, "MANAGERS");
        for (Object m : managers) ((IConnectionManager) m).disconnect();
        managers.clear();
    }

    /** the classes' static state as a new process has it: every static field that is not final back to none */
    public static void clearStatics(Class<?>... classes) {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) continue;
                Object none = !f.getType().isPrimitive() ? null : f.getType() == boolean.class ? (Object) false
                        : f.getType() == long.class ? (Object) 0L : f.getType() == int.class ? (Object) 0 : null;
                ReflectionHelpers.setStaticField(f, none);
            }
        }
    }
}
