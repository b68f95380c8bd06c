package com.rallenor.club;

import clubserver.ClubServer;

import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.persistence.SyAccount;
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
        app.waitFor(() -> app.activity() instanceof MainActivity, 5000);
        return app;
    }

    /** from the home screen: User tab, header, then the code login page with this phone */
    protected AppDriver loginByCode(String phone) {
        if (!(app.activity() instanceof MainActivity)) home();
        app.click("我的").click("box_user");
        app.type("edit_login_phone", phone).click("cb_agree").click("btn_fetch_vcode");
        app.waitFor(() -> server().accounts.code(phone) != null, 3000);
        app.type("edit_login_vcode", server().accounts.code(phone)).click("btn_login");
        app.waitFor(() -> app.activity() instanceof MainActivity && SyAccount.hasLogin(), 8000);
        return app;
    }

    protected static ClubServer server() {
        try {
            return ClubServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
