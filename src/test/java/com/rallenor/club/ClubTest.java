package com.rallenor.club;

import clubserver.ClubServer;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.Restart;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.DeviceInfoUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Base of the app's tests: the server stand-in on loopback, and a driver that uses the app as a person would. */
@RunWith(ClubTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ClubTest {
    protected final AppDriver app = new AppDriver();

    /** a later start: the consent was given and the announcement (a1) seen before, so the splash leads home */
    protected AppDriver home() {
        server();
        DeviceInfoUtils.createId(RuntimeEnvironment.getApplication());
        if (SySettings.getActivityTip(RuntimeEnvironment.getApplication()) == null) {
            SySettings.saveActivityTip(RuntimeEnvironment.getApplication(), "a1");
        }
        app.startSplash();
        app.waitFor(() -> app.activity() instanceof MainActivity, 10000);
        return app;
    }

    /** from the home screen: User tab, header, then the code login page with this phone */
    protected AppDriver loginByCode(String phone) {
        if (!(app.activity() instanceof MainActivity)) home();
        app.click("我的").click("box_user");
        loginOnTheCodePage(phone);
        app.waitFor(() -> app.activity() instanceof MainActivity && SyAccount.hasLogin(), 15000);
        return app;
    }

    /** on the code login page: this phone, the code the server sent it, and 登录 */
    protected void loginOnTheCodePage(String phone) {
        app.type("edit_login_phone", phone).click("cb_agree").click("btn_fetch_vcode");
        assertTrue(app.waitFor(() -> server().accounts.code(phone) != null, 10000));
        app.type("edit_login_vcode", server().accounts.code(phone)).click("btn_login");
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
        Restart.endSockets();
        Restart.clearStatics(DbManager.class, SocketManager.class, SyToast.class, SyAccount.class);
    }

    /** the logged-in user's id */
    protected static String userId() {
        return SyAccount.getUserId(RuntimeEnvironment.getApplication());
    }

    /** a msgId's reply as the server computes it now */
    protected static JSONObject call(String msgId, Map<String, ?> request) {
        return ServerData.call(server(), msgId, request);
    }

    protected static ClubServer server() {
        try {
            return ClubServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
