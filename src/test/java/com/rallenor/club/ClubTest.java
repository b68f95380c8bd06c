package com.rallenor.club;

import clubserver.ClubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.DeviceInfoUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Base of the app's tests: the server stand-in on loopback, and a driver that uses the app as a person would. */
@RunWith(ClubTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ClubTest {
    protected final AppDriver app = new AppDriver();

    /** a later start: the consent was given before, so the splash leads to the home screen */
    protected AppDriver home() {
        server();
        DeviceInfoUtils.createId(RuntimeEnvironment.getApplication());
        app.startSplash();
        app.waitFor(() -> app.activity() instanceof MainActivity, 10000);
        return app;
    }

    /** from the home screen: User tab, header, then the code login page with this phone */
    protected AppDriver loginByCode(String phone) {
        if (!(app.activity() instanceof MainActivity)) home();
        app.click("我的").click("box_user");
        app.type("edit_login_phone", phone).click("cb_agree").click("btn_fetch_vcode");
        app.waitFor(() -> server().accounts.code(phone) != null, 10000);
        app.type("edit_login_vcode", server().accounts.code(phone)).click("btn_login");
        app.waitFor(() -> app.activity() instanceof MainActivity && SyAccount.hasLogin(), 15000);
        return app;
    }

    /**
     * Robolectric gives each test a new application, but the app's static singletons live on: log out (which
     * closes the socket) and drop them, as a new process would.
     */
    @Before
    public void startServer() {
        server();
    }

    @After
    public void newProcess() throws ReflectiveOperationException {
        app.finishAll();
        if (SyAccount.hasLogin()) SyAccount.exit();
        forgetStatics();
    }

    /** the app's process dies with what it kept in memory; only what it stored stays */
    protected static void forgetStatics() throws ReflectiveOperationException {
        SocketManager.getInstance().closeConnection();
        // the socket library's connection managers end too, or the next SocketManager would add its receiver
        // to the old one (one per test, each answering every frame)
        java.lang.reflect.Field managers = com.xuhao.didi.socket.client.sdk.OkSocket.class.getDeclaredField("MANAGERS");
        managers.setAccessible(true);
        java.util.List<?> open = (java.util.List<?>) managers.get(null);
        for (Object m : open) ((com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager) m).disconnect();
        open.clear();
        for (Class<?> c : new Class<?>[]{DbManager.class, SocketManager.class, SyToast.class, SyAccount.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == int.class ? (Object) 0 : f.getType() == long.class ? (Object) 0L
                            : f.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
    }

    protected static ClubServer server() {
        try {
            return ClubServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
