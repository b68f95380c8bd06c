/*
 * Checks the push alias: after a login it equals the user id, and after logging out through the
 * user tab's confirm dialog it is removed. The alias is read from the SharedPreferences file where
 * JPushInterface keeps it.
 */
package com.rallenor.club.common.push;

import com.rallenor.club.ClubTest;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class PushTest extends ClubTest {
    @Test
    public void aliasIsTheUserIdAfterALoginAndRemovedAtLogOut() {
        loginByCode("13914000030");
        assertNotNull(SyAccount.getUserId());
        assertEquals(SyAccount.getUserId(), alias());

        app.click("我的").click("登出账号");
        assertEquals("是否确认退出登录", app.text("tv_content"));
        app.click("btn_confirm");
        assertFalse(SyAccount.hasLogin());
        assertNull(alias());
    }

    /** the alias as the push service (the JPush stand-in) keeps it */
    private static String alias() {
        // Mode 0 is Context.MODE_PRIVATE; the null default means no alias is set.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getString("alias", null);
    }
}
