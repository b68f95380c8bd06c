/*
 * Edits the profile from UserProfileActivity. The avatar grid, the sex choice, the birthday
 * picker, and the nickname and signature screens each save to the server profile read through
 * stored(). The user center and the reopened profile must then show the saved values. The second
 * test checks that saving one field leaves the others as they were. It also checks that an empty
 * or unchanged text is refused with a toast.
 */
package com.rallenor.club.app.user;

import android.widget.GridLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rallenor.club.common.persistence.SyUserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileEditTest extends ProfileTestBase {

    @Test
    public void avatarSexBirthdayNicknameAndSignatureAreSavedAndShownOnReturn() throws Exception {
        openProfile("13960100021");
        // Row 3 of the profile list shows the sex, and a new user starts as 男.
        assertEquals("男", app.rowText("rv_content", 3, "tv_content"));

        app.click("iv_avatar");
        ((GridLayout) app.find("gl_avatar")).getChildAt(2).performClick();
        assertTrue(app.waitFor(() -> "3".equals(stored().getAvatar()), 3000));

        app.item("rv_content", 3).click("女");
        assertTrue(app.waitFor(() -> stored().getSex() == 1, 3000));
        assertEquals("女", app.rowText("rv_content", 3, "tv_content"));

        app.item("rv_content", 2);
        // Column 0 of the date picker is the year, and only the year is checked, as the "1990-"
        // prefix of the stored birthday.
        turn(0, 1990);
        app.click("确定");
        assertTrue(app.waitFor(() -> stored().getBirthday().startsWith("1990-"), 3000));
        assertEquals(stored().getBirthday(), app.rowText("rv_content", 2, "tv_content"));

        app.item("rv_content", 0);
        assertTrue(app.activity() instanceof NickNameActivity);
        app.type("et_name", "茶馆掌柜").click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof UserProfileActivity, 3000));
        assertEquals("茶馆掌柜", stored().getNickName());

        app.item("rv_content", 4);
        assertTrue(app.activity() instanceof SignatureActivity);
        app.type("et_sign", "一壶茶，一局棋").click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof UserProfileActivity, 3000));
        assertEquals("一壶茶，一局棋", stored().getSign());

        app.back();
        assertTrue(app.waitFor(() -> app.activity() instanceof UserCenterActivity
                && "茶馆掌柜".contentEquals(((CollapsingToolbarLayout) app.find("layout_collapse")).getTitle()), 3000));
        assertEquals("一壶茶，一局棋", app.text("tv_sign"));
        // and the screen opens again with what was saved
        app.click("tv_modify");
        assertEquals("茶馆掌柜", app.rowText("rv_content", 0, "tv_content"));
        assertEquals("一壶茶，一局棋", app.rowText("rv_content", 4, "tv_content"));
        // SyUserInfo holds the profile kept on the device, so this shows the avatar change reached
        // local storage as well as the server.
        assertEquals("3", SyUserInfo.load().getAvatar());
    }

    @Test
    public void eachFieldIsStoredAloneAndAnEmptyOrUnchangedNameIsRefused() {
        openProfile("13960100022");
        String name = stored().getNickName();
        String avatar = stored().getAvatar();
        app.item("rv_content", 3).click("女");
        assertTrue(app.waitFor(() -> stored().getSex() == 1, 3000));
        // back to 男, which is 0 and so absent from the frame
        app.item("rv_content", 3).click("男");
        // Both the server copy and the local copy must drop from 1 back to 0, while name and
        // avatar stay untouched.
        assertTrue(app.waitFor(() -> stored().getSex() == 0 && SyUserInfo.load().getSex() == 0, 3000));
        assertEquals(name, stored().getNickName());
        assertEquals(avatar, stored().getAvatar());

        app.item("rv_content", 0);
        app.type("et_name", "").click("btn_confirm");
        assertEquals("昵称不能为空", app.toast());
        // Retyping the current name counts as no change and keeps the user on NickNameActivity.
        app.type("et_name", name).click("btn_confirm");
        assertEquals("昵称未修改", app.toast());
        assertTrue(app.activity() instanceof NickNameActivity);
        app.back();
        app.item("rv_content", 4);
        app.type("et_sign", "").click("btn_confirm");
        assertEquals("签名不能为空", app.toast());
        assertEquals(name, stored().getNickName());
        // The empty signature was refused, so the stored sign is still the empty value this new
        // user started with.
        assertEquals("", stored().getSign());
    }
}
