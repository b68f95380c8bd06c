/*
 * Tests the user tab. When logged in, its header shows the user name and follow counts, which are
 * re-read from the server's follow sets each time the page starts, and each shortcut opens its own
 * screen. When logged out, the header asks the user to log in and shortcuts go through the login
 * screen, which carries the target class along.
 */
package com.rallenor.club.app.main;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.community.FollowManageActivity;
import com.rallenor.club.app.community.TopicRecordActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.user.AboutActivity;
import com.rallenor.club.app.user.CollectActivity;
import com.rallenor.club.app.user.FeedbackActivity;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;

import clubserver.ClubServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserTabTest extends ClubTest {

    /**
     * Taps a shortcut by label or view id and asserts the resulting activity type, using the
     * shortcut name as the failure message. It then goes back so the next shortcut starts from the
     * user tab.
     */
    private void opens(String shortcut, Class<?> screen) {
        app.click(shortcut);
        assertTrue(shortcut, screen.isInstance(app.activity()));
        app.back();
    }

    @Test
    public void headerShowsTheProfileAndFollowCountsAndShortcutsOpen() {
        loginByCode("13905000003").click("我的");
        assertEquals("玩家0003", app.text("tv_username"));
        assertTrue(app.waitFor(() -> "0关注  0粉丝".equals(app.text("tv_info")), 10000));
        String me = SyAccount.getUserId(app.activity());
        // Following u1 and being followed by both u1 and u2 should turn the header counts from 0
        // and 0 into 1 following and 2 followers.
        ClubServer.setOf(server().follows, me).add("u1");
        ClubServer.setOf(server().follows, "u1").add(me);
        ClubServer.setOf(server().follows, "u2").add(me);
        // the header reloads whenever the page starts again
        opens("关于我们", AboutActivity.class);
        assertTrue(app.waitFor(() -> "1关注  2粉丝".equals(app.text("tv_info")), 10000));
        opens("tv_info", FollowManageActivity.class);
        opens("个人主页", UserCenterActivity.class);
        opens("收藏", CollectActivity.class);
        opens("浏览记录", TopicRecordActivity.class);
        opens("意见反馈", FeedbackActivity.class);
    }

    @Test
    public void loggedOutTheHeaderAsksToLogInAndShortcutsGoThroughLogin() {
        home().click("我的");
        assertEquals("点击登录", app.text("tv_username"));
        app.click("收藏");
        assertTrue(app.activity() instanceof LoginActivity);
        // The login screen receives the originally requested activity class as its "class" extra.
        assertEquals(CollectActivity.class, app.activity().getIntent().getSerializableExtra("class"));
    }
}
