/*
 * Drives the settings screens through the shared app driver and checks two outcomes of each
 * change: what the screens show, and what the test server stores as the user's BasePowerPB. Tests
 * open AppSettingsActivity directly and act on rows found by their label text. For those rows,
 * switchOf and valueOf step from the label to its parent and take the switch or value view there.
 * The tests then read the server record through power and the local values through SyPower after
 * load. The teenager-mode tests type four-digit codes through code, where filling the code view
 * alone moves the screen on.
 */
package com.rallenor.club.app.settings;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.ServerData;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyPower;
import com.rallenor.club.common.persistence.entity.NotifyMode;
import com.rallenor.club.common.persistence.entity.PlayMode;
import com.rallenor.club.view.syoo.SyVcodeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.tpf.game.client.msg.proto.BasePowerPB;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ClubTest {
    @Test
    public void appSettingsChangeIsKeptAndSentAsThePowerUpdate() {
        loginByCode("13914000001");
        // The id is taken while logged in and kept, because the server record is looked up by it
        // only after the settings screens have been left.
        String userId = SyAccount.getUserId();
        openSettings();
        assertEquals("设置", app.text("tv_center"));

        // Clicks the switch that shares a parent with the label, not the label itself; the server
        // and SyPower checks below expect eye care turned on by this.
        switchOf("护眼模式").performClick();
        app.click("视频自动播放");
        assertEquals("视频自动播放", app.text("tv_title"));
        // After btn_confirm the row's tv_value must show the chosen option's label.
        app.click("仅 Wi-Fi").click("btn_confirm");
        assertEquals("仅 Wi-Fi", valueOf("视频自动播放"));
        app.back();

        // The update reaches the server asynchronously, so this polls up to 3000 ms for the
        // eye-help value 2 and reads the other fields only once it is there.
        assertTrue(app.waitFor(() -> power(userId).getOpenEyehelp() == 2, 3000));
        BasePowerPB power = power(userId);
        // Fields the test never touched are checked too: the update must carry them with these
        // values (CLOSE, 2, ALL) instead of leaving them out, so the whole power record is what
        // gets sent.
        assertEquals(PlayMode.WIFI.getCode(), power.getAutoPlayVideo());
        assertEquals(PlayMode.CLOSE.getCode(), power.getAutoPlayGIF());
        assertEquals(2, power.getBanKefuSwitch());
        assertEquals(NotifyMode.ALL.getCode(), power.getNotifyReplyMe());
        // Reloads the local power values, so these checks see what was kept on the device, not
        // only what was sent.
        SyPower.load();
        assertTrue(SyPower.isOpenEyeCare());
        assertEquals(PlayMode.WIFI, SyPower.getVideoAuto());
    }

    @Test
    public void messageSettingsPickAModeAndAreSentWhenTheSettingsClose() {
        loginByCode("13914000002");
        String userId = SyAccount.getUserId();
        openSettings();
        app.click("新消息通知");
        assertTrue(app.activity() instanceof MsgSettingsActivity);

        app.click("回复我");
        assertEquals("回复我", app.text("tv_title"));
        // Before any change the checked option is the first one, and the list also holds the
        // option for no reminders at all.
        assertTrue(((RadioButton) app.find("所有人")).isChecked());
        assertNotNull(app.find("不接受任何消息提醒"));
        app.click("仅关注人").click("btn_confirm");
        assertEquals("仅关注人", valueOf("回复我"));
        switchOf("系统通知").performClick();
        // This back only leaves MsgSettingsActivity for the main settings screen.
        app.back();

        // The local values are already kept here, one screen before the server is asked.
        SyPower.load();
        assertEquals(NotifyMode.ONLY_FANS, SyPower.getReplyMe());
        assertTrue(SyPower.isEnableSystemNotify());
        // Only this second back closes the settings; the server record is polled after it, so the
        // update is expected once the settings close.
        app.back();
        assertTrue(app.waitFor(() -> power(userId).getNotifyReplyMe() == NotifyMode.ONLY_FANS.getCode(), 3000));
        assertEquals(2, power(userId).getBanNotifySystem());
    }

    @Test
    public void unchangedSettingsSendNothing() {
        loginByCode("13914000003");
        // Keeps the very object the server holds for this user, so the identity check below shows
        // whether any update replaced it.
        Object before = ((Map<?, ?>) server().gate.profiles).get(SyAccount.getUserId());
        assertNotNull(before);
        openSettings();
        // Opens the message settings and leaves them untouched, then confirms the video dialog on
        // its preselected option, so each step is a visit with no change.
        app.click("新消息通知").back();
        app.click("视频自动播放").click("btn_confirm");
        // A fixed 1000 ms wait after closing gives any update time to arrive before the record is
        // compared.
        app.back().wait(1000);
        // the server rewrites its record on every update it gets
        assertSame(before, ((Map<?, ?>) server().gate.profiles).get(SyAccount.getUserId()));
    }

    @Test
    public void privacySwitchesLeadToTheSystemSettingsAndShieldRowsShow() {
        openSettings();
        app.click("隐私设置");
        assertNotNull(app.find("允许好亥游访问相机信息"));
        assertNotNull(app.find("允许好亥游获得定位信息"));
        // Tapping a permission switch starts the system's app-details screen for this package,
        // whose intent Robolectric's shadow returns as the next started activity.
        switchOf("允许好亥游访问本地存储").performClick();
        Intent system = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.rallenor.club", system.getDataString());

        app.back().click("屏蔽设置");
        assertTrue(app.activity() instanceof ShieldActivity);
        assertNotNull(app.find("黑名单设置"));
        assertNotNull(app.find("私信屏蔽名单"));
    }

    @Test
    public void teenagerModeOpensWithAPasswordEnteredTwiceAndClosesWithIt() {
        openSettings();
        app.click("青少年模式");
        assertEquals("青少年模式未开启", app.text("tv_title"));
        app.click("开启青少年模式");
        assertEquals("请输入4位数字密码", app.text("tv_title"));
        // The first entry moves the title to the repeat prompt; a second, equal entry turns the
        // mode on.
        code("2468");
        assertEquals("请再次输入密码", app.text("tv_title"));
        code("2468");

        assertTrue(app.activity() instanceof TeenagerActivity);
        assertEquals("开启~", app.toast());
        assertEquals("青少年模式已开启", app.text("tv_title"));
        SyPower.load();
        assertTrue(SyPower.isOpenTeenager());
        app.click("关闭青少年模式");
        assertTrue(app.activity() instanceof TeenagerUnlockActivity);
        assertEquals("关闭青少年模式", app.text("tv_center"));
        // a wrong password leaves it on; the chosen one turns it off
        code("1357");
        assertEquals("密码错误哦~", app.toast());
        assertTrue(app.activity() instanceof TeenagerUnlockActivity);
        code("2468");
        assertTrue(app.activity() instanceof TeenagerActivity);
        assertEquals("青少年模式未开启", app.text("tv_title"));
        assertNotNull(app.find("开启青少年模式"));
        SyPower.load();
        assertFalse(SyPower.isOpenTeenager());
    }

    @Test
    public void differentPasswordsLeaveTeenagerModeOff() {
        openSettings();
        app.click("青少年模式").click("开启青少年模式");
        code("2468");
        // A second code that differs from the first is refused with a toast, the password screen
        // stays, and the local value stays off.
        code("1357");
        assertEquals("两次输入密码不一致哦~", app.toast());
        assertTrue(app.activity() instanceof TeenagerPwdActivity);
        SyPower.load();
        assertFalse(SyPower.isOpenTeenager());
    }

    private void openSettings() {
        // Starts the settings activity directly, not through the main screen, so the tests that
        // never log in reach it as well.
        app.start(new Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity.class));
    }

    /** the power the server keeps for the user */
    private BasePowerPB power(String userId) {
        // Asks ServerData for the profile on every call instead of keeping it, so the polling
        // lambdas see each new record the server stores.
        return ServerData.profile(server(), userId).getBasePowerPB();
    }

    private View switchOf(String row) {
        // Steps from the label view to its parent and looks for the switch there; if the switch is
        // not under that parent the result is null and the caller's click throws.
        return ((View) app.find(row).getParent()).findViewById(R.id.btn_switch);
    }

    private String valueOf(String row) {
        return ((TextView) ((View) app.find(row).getParent()).findViewById(R.id.tv_value)).getText().toString();
    }

    private void code(String digits) {
        ((SyVcodeView) app.find("vcode")).getEditText().setText(digits);
        // No button is pressed after typing: filling the code view is what moves the screen on,
        // and the 200 ms wait lets that happen before the next check.
        app.wait(200);
    }
}
