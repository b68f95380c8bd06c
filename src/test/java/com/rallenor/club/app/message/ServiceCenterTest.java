/*
 * Tests the service-centre part of the message tab: a game list whose rows open that game's
 * service screen, and a password reset flow. The reset looks the account up on the test server and
 * has a code sent, which the test reads back from the server. It then sets a new password and ends
 * logged in on the main screen. Variations reset a different account or the current one while the
 * socket is connected, and cover the stops for an unknown account or passwords that differ.
 */
package com.rallenor.club.app.message;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.atlas.AtlasServiceActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServiceCenterTest extends ClubTest {

    @Test
    public void gameListOpensTheGamesServiceCenter() {
        home().click("消息");
        // Three games are expected, and row 1 carries gameId g2.
        assertTrue(app.waitFor(() -> app.count("rv_game_content") == 3, 10000));
        app.item("rv_game_content", 1);
        assertTrue(app.activity() instanceof AtlasServiceActivity);
        assertEquals("g2", app.activity().getIntent().getStringExtra("gameId"));
    }

    @Test
    public void passwordResetLooksUpTheAccountSendsACodeAndLogsInWithTheNewPassword() {
        String phone = "13905000011";
        // The account has to exist on the server before a code can be sent for it.
        server().accounts.addAccount(phone, "old12345");
        home().click("消息").item("rv_account_content", 0);
        assertTrue(app.activity() instanceof PwdResetActivity);
        app.type("et_account", phone).click("btn_fetch_vcode");
        // The code is generated on the server; the test waits for it to appear and types it back
        // in.
        assertTrue(app.waitFor(() -> server().accounts.code(phone) != null, 10000));
        app.type("et_code", server().accounts.code(phone)).type("et_new_pwd", "new12345").type("et_confirm_pwd", "new12345");
        app.click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity && SyAccount.hasLogin(), 15000));
        assertTrue(server().accounts.hasPassword(phone, "new12345"));
    }

    @Test
    public void passwordResetOfAnotherAccountWhileConnectedLogsInWithoutACrash() {
        String phone = "13905000014";
        server().accounts.addAccount(phone, "old12345");
        loginByCode("13905000013");
        // tv_reset_other switches the reset to an account other than the logged-in one, and that
        // account's number is then typed in.
        app.click("消息").item("rv_account_content", 0).click("tv_reset_other").type("et_account", phone).click("btn_fetch_vcode");
        assertTrue(app.waitFor(() -> server().accounts.code(phone) != null, 10000));
        app.type("et_code", server().accounts.code(phone)).type("et_new_pwd", "new12345").type("et_confirm_pwd", "new12345");
        // the new login goes out on the connected socket while the old account is wiped
        app.click("btn_confirm");
        // Success means the socket gate reports the new user online and the stored account is the
        // reset phone, not the one logged in before.
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity && server().gate.isOnline(userId()), 15000));
        assertEquals(phone, SyAccount.getAccount(app.activity()));
        assertTrue(server().accounts.hasPassword(phone, "new12345"));
    }

    @Test
    public void passwordResetOfTheLoggedInAccountLogsInAgainOnTheConnectedSocket() {
        String phone = "13905000015";
        server().accounts.addAccount(phone, "old12345");
        loginByCode(phone);
        // Unlike the other reset tests, no account is typed here; the code is requested straight
        // away for the logged-in account.
        app.click("消息").item("rv_account_content", 0).click("btn_fetch_vcode");
        assertTrue(app.waitFor(() -> server().accounts.code(phone) != null, 10000));
        app.type("et_code", server().accounts.code(phone)).type("et_new_pwd", "new12345").type("et_confirm_pwd", "new12345");
        // the gate takes the new token, so no "重新登录中..." is left showing
        app.click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity && app.dialog() == null, 15000));
        assertTrue(server().gate.isOnline(userId()));
        assertTrue(server().accounts.hasPassword(phone, "new12345"));
    }

    @Test
    public void passwordResetStopsOnAnUnknownAccountOrDifferingPasswords() {
        String phone = "13905000012";
        home().click("消息").item("rv_account_content", 0);
        app.type("et_account", phone).click("btn_fetch_vcode");
        assertTrue(app.waitFor(() -> "帐户不存在".equals(app.toast()), 10000));
        // An unknown account gets no code at all.
        assertEquals(null, server().accounts.code(phone));
        // With the two passwords differing, confirm stops at a toast and nothing logs in.
        app.type("et_new_pwd", "new12345").type("et_confirm_pwd", "new54321").click("btn_confirm");
        assertEquals("密码输入不一致哦", app.toast());
        assertFalse(SyAccount.hasLogin());
    }
}
