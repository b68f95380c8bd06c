package com.rallenor.club.app.login;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends ClubTest {
    @Test
    public void codeLoginClosesThePageAndShowsTheUser() {
        loginByCode("13800000001");
        assertTrue(SyAccount.hasLogin());
        assertTrue(app.activity() instanceof MainActivity);
        app.click("我的");
        assertEquals("玩家0001", app.text("tv_username"));
        assertEquals(server().accounts.code("13800000001"), null);
    }
}
