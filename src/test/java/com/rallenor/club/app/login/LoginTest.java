/*
 * Covers the login page's paths against the server's account store. Tests log in by code and by
 * password, register and reset a password through the code-then-password steps, switch accounts
 * and open the protocol pages. Each test checks both the screen reached and what SyAccount or the
 * server then holds; server().accounts exposes issued codes and stored passwords.
 */
package com.rallenor.club.app.login;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends ClubTest {
    @Test
    public void codeLoginClosesThePageAndShowsTheUser() {
        loginByCode("13800000001");
        assertTrue(SyAccount.hasLogin());
        assertTrue(app.activity() instanceof MainActivity);
        app.click("我的");
        assertEquals("玩家0001", app.text("tv_username"));
        // After a successful login the server drops the code, so it cannot be used twice.
        assertNull("a code is used up", server().accounts.code("13800000001"));
    }

    @Test
    public void wrongCodeIsRefused() {
        home().click("我的").click("box_user");
        app.type("edit_login_phone", "13800000002").click("cb_agree").click("btn_fetch_vcode");
        assertTrue(app.waitFor(() -> server().accounts.code("13800000002") != null, 10000));
        String code = server().accounts.code("13800000002");
        // The typed code always differs from the issued one: if the issued code is 000000 it types
        // 111111, otherwise 000000.
        app.type("edit_login_vcode", code.equals("000000") ? "111111" : "000000").click("btn_login");
        assertTrue(app.waitFor(() -> "验证码错误".equals(app.toast()), 10000));
        assertTrue(app.activity() instanceof LoginActivity);
        assertFalse(SyAccount.hasLogin());
    }

    @Test
    public void passwordLoginShowsTheServersMessageForAWrongPassword() {
        server().accounts.addAccount("13800000003", "abc12345");
        home().click("我的").click("box_user").click("tv_pwd_login");
        // With an empty password the login tap must not leave the page; nothing else is checked
        // for it.
        app.type("edit_login_phone", "13800000003").type("edit_login_password", "").click("cb_agree").click("btn_login");
        assertTrue("an empty field does nothing", app.activity() instanceof LoginActivity);
        app.type("edit_login_password", "wrong12345").click("btn_login");
        assertTrue(app.waitFor(() -> "账号或密码错误".equals(app.toast()), 10000));
        // The right password still works after a wrong try.
        app.type("edit_login_password", "abc12345").click("btn_login");
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity && SyAccount.hasLogin(), 15000));
        assertEquals("13800000003", SyAccount.getAccount());
    }

    @Test
    public void registerThenLoggedIn() {
        String phone = "13800000004";
        home().click("我的").click("box_user").click("tv_register_now");
        assertTrue(app.activity() instanceof RegisterActivity);
        app.type("edit_login_phone", phone).click("btn_verify");
        // Waits for both the issued code and the code input field before typing.
        assertTrue(app.waitFor(() -> server().accounts.code(phone) != null && app.find("vcode") != null, 10000));
        app.type("vcode", server().accounts.code(phone));
        assertTrue(app.waitFor(() -> app.find("edit_login_password_confirm") != null, 10000));
        app.type("edit_login_password", "reg12345").type("edit_login_password_confirm", "reg12346").click("btn_confirm");
        // Checked without waiting, so the mismatch is reported on the page before any request.
        assertEquals("密码输入不一致哦", app.toast());
        app.type("edit_login_password_confirm", "reg12345").click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity && SyAccount.hasLogin(), 15000));
        assertTrue(server().accounts.hasPassword(phone, "reg12345"));
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() {
        String phone = "13800000005";
        server().accounts.addAccount(phone, "old12345");
        home().click("我的").click("box_user").click("tv_pwd_login").click("tv_reset");
        assertTrue(app.activity() instanceof ForgetPwdActivity);
        // The 1000 ms gives the request time, so the null check below is not merely early.
        app.type("edit_login_phone", "13800000099").click("btn_verify").wait(1000);
        assertNull("no code for an unknown account", server().accounts.code("13800000099"));
        app.type("edit_login_phone", phone).click("btn_verify");
        assertTrue(app.waitFor(() -> server().accounts.code(phone) != null && app.find("vcode") != null, 10000));
        app.type("vcode", server().accounts.code(phone));
        assertTrue(app.waitFor(() -> app.find("edit_login_password_confirm") != null, 10000));
        app.type("edit_login_password", "new12345").type("edit_login_password_confirm", "new12345").click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity && SyAccount.hasLogin(), 15000));
        assertTrue(server().accounts.hasPassword(phone, "new12345"));
    }

    @Test
    public void switchAccount() {
        server().accounts.addAccount("13800000007", "two12345");
        loginByCode("13800000006");
        // Opens the login page in change_account mode while another account is logged in.
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", "change_account"));
        app.type("edit_login_phone", "13800000007").type("edit_login_password", "two12345").click("btn_login");
        assertTrue(app.waitFor(() -> "13800000007".equals(SyAccount.getAccount()) && app.activity() instanceof MainActivity, 15000));
    }

    @Test
    public void protocolPagesOpenFromTheLoginPage() {
        home().click("我的").click("box_user");
        TextView protocol = (TextView) app.find("tv_service_protocol");
        // The loop taps spans 1 to 3, so the text needs at least four clickable spans; span 0 is
        // left alone.
        ClickableSpan[] spans = ((android.text.Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        for (int i = 1; i <= 3; i++) {
            spans[i].onClick(protocol);
            app.wait(100);
            assertTrue(app.activity() instanceof ProtocolActivity);
            app.back();
        }
        assertTrue(app.activity() instanceof LoginActivity);
    }
}
