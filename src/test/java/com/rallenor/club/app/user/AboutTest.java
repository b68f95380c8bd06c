/*
 * Drives the About screen and two screens reached only by intent. Each About row must open the web
 * page stored at the same index of SyClub.APP_ABOUT, and back must return to the list. The upgrade
 * and real-name screens must show their fixed messages and react to their buttons.
 */
package com.rallenor.club.app.user;

import android.content.Intent;
import android.webkit.WebView;

import com.rallenor.club.constant.SyClub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends UserTestBase {

    @Test
    public void aboutOpensTheIntroProtocolPrivacyAndGuidelinesPages() {
        home().click("我的").click("关于我们");
        assertTrue(app.activity() instanceof AboutActivity);
        // Four rows are expected, one per entry in names, and the loop pairs row i with
        // APP_ABOUT[i], so both must keep the same order.
        assertEquals(4, app.count("rv_content"));
        String[] names = {"《好亥游》产品介绍", "服务条款", "隐私条款", "儿童隐私保护指引"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], app.rowText("rv_content", i, "tv_content"));
            app.item("rv_content", i);
            assertTrue(app.activity() instanceof IntroActivity);
            assertEquals(SyClub.APP_ABOUT[i], shadowOf((WebView) app.find("wv_content")).getLastLoadedUrl());
            // Coming back through btn_back puts the About list on top again, which the next pass
            // of the loop needs to tap row i+1.
            app.click("btn_back");
            assertTrue(app.activity() instanceof AboutActivity);
        }
    }

    @Test
    public void upgradeAndRealNamePagesOpenByIntent() {
        home();
        app.start(new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class));
        assertTrue(app.find("当前已是最新版本") != null);
        app.click("btn_upgrade");
        assertTrue(app.activity() instanceof UpgradeActivity);
        app.click("btn_back");
        app.start(new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class));
        assertTrue(app.find("实名认证暂未开放") != null);
        // The screen is kept before btn_back so that its finishing state can still be checked
        // after the tap.
        android.app.Activity realName = app.activity();
        app.click("btn_back");
        assertTrue(realName.isFinishing());
    }
}
