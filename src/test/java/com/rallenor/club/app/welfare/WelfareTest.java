/*
 * Checks the welfare screens against the in-process server, opening each by intent and seeding
 * growth through WelfareApi. The task center is checked logged out and logged in, with a one-time
 * register reward, the sign-in reward and a pack bought with the points. The sign-in screen is
 * checked for one sign-in per day and for showing the user after a login started from it. The
 * perks and exchange screens are checked for levels, exchange codes and refusal on too few points.
 * The growth screen is checked for filtering records by a date range set on the picker's wheels.
 */
package com.rallenor.club.app.welfare;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubserver.WelfareApi;

import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.login.RegisterActivity;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Welfare: task center, daily sign-in, perks and gift exchange, growth records (started by intent: nothing opens them). */
public class WelfareTest extends ClubTest {
    /**
     * One day in milliseconds, used to date seeded growth records relative to now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private void open(Class<?> screen) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static WelfareApi welfare() {
        return WelfareApi.of(server());
    }

    @Test
    public void taskCenterLoggedOutLeadsToRegisterSignInAndTheRules() {
        home();
        open(TaskActivity.class);
        // The task list comes from the server, hence the long wait, and 注册账号 must be listed for a
        // logged-out user.
        assertTrue(app.waitFor(() -> app.find("注册账号") != null, 8000));
        assertNotNull(app.find("每日打卡"));
        assertNotNull(app.find("成长值 +20"));
        assertNull("an offline task is not listed", app.find("连续打卡七天"));
        app.click("去注册");
        assertTrue(app.activity() instanceof RegisterActivity);
        app.back().click("去打卡");
        // Tapping 去打卡 while logged out opens the login screen instead of the sign-in screen.
        assertTrue("signing in needs a login", app.activity() instanceof LoginActivity);
        app.back().click("btn_task_help");
        assertTrue(app.activity() instanceof TaskRuleActivity);
        assertEquals("任务说明", app.text("tv_center"));
    }

    @Test
    public void taskCenterClaimsTheRegisterRewardOnceAndTheFirstDaysPointsBuyAPack() {
        loginByCode("13913000002");
        open(TaskActivity.class);
        assertTrue(app.waitFor(() -> app.find("领取") != null, 8000));
        app.click("领取");
        // the row shows the reward received at once
        assertTrue(app.waitFor(() -> app.find("已完成") != null, 8000));
        assertNull(app.find("领取"));
        // Claiming the register reward gives 100 points.
        assertEquals(100, welfare().points(userId()));
        app.click("去打卡");
        assertTrue(app.activity() instanceof ClockActivity);
        // a first day's points (100 + 10 + 20) buy the small pack
        app.click("btn_clock");
        // Signing in adds 10 points, so 100 becomes 110.
        assertTrue(app.waitFor(() -> welfare().points(userId()) == 110, 8000));
        app.back();
        open(TaskActivity.class);
        assertTrue(app.waitFor(() -> app.find("领取") != null, 8000));
        app.click("领取");
        // The daily task's reward, claimed from the reopened task center, adds 20, giving 130.
        assertTrue(app.waitFor(() -> welfare().points(userId()) == 130, 8000));
        open(ExchangeActivity.class);
        assertTrue(app.waitFor(() -> app.find("积分小礼包") != null, 8000));
        app.item("rv_content", 1, "btn_exchange");
        // Row 1 is the 120-point pack: 130 − 120 leaves 10, and a result dialog opens.
        assertTrue(app.waitFor(() -> welfare().points(userId()) == 10 && app.dialog() != null, 8000));
    }

    @Test
    public void dailySignInOnceRaisesGrowthAndLevel() {
        loginByCode("13913000003");
        // 4995 growth puts the user just under the V2 threshold of 5000 listed in the rules.
        welfare().addGrowth(userId(), 4, 4995, System.currentTimeMillis());
        open(TaskActivity.class);
        assertTrue(app.waitFor(() -> app.find("去打卡") != null, 8000));
        app.click("去打卡");
        assertTrue(app.waitFor(() -> "成长值：4995".equals(app.text("tv_content")), 8000));
        assertEquals("会员等级：V1", app.text("tv_player_level"));
        assertEquals("打卡", app.text("btn_clock"));
        app.click("btn_clock");
        // Signing in adds 10 growth: 4995 + 10 = 5005 passes 5000, so the level moves from V1 to
        // V2.
        assertTrue(app.waitFor(() -> "成长值：5005".equals(app.text("tv_content")), 8000));
        assertEquals("会员等级：V2", app.text("tv_player_level"));
        assertEquals("已打卡", app.text("btn_clock"));

        // a second time the same day: the screen shows it signed and sends nothing, the server keeps one day
        app.back();
        open(ClockActivity.class);
        assertTrue(app.waitFor(() -> "已打卡".equals(app.text("btn_clock")), 8000));
        app.click("btn_clock").wait(500);
        // points() still reads 5005, so the second tap did not count a second sign-in.
        assertEquals(5005, welfare().points(userId()));

        // the daily task is now done and its reward can be claimed
        app.back();
        open(TaskActivity.class);
        // The daily task is not yet 已完成 but shows 领取, because its reward is claimed separately.
        assertTrue(app.waitFor(() -> app.find("已完成") == null && app.find("领取") != null, 8000));
    }

    @Test
    public void perksGridAndGiftPackExchangeForPoints() {
        loginByCode("13913000004");
        // 300 growth keeps the user at V1 and gives 300 points to spend.
        welfare().addGrowth(userId(), 4, 300, System.currentTimeMillis());
        open(EquityActivity.class);
        assertTrue(app.waitFor(() -> "我的成长值：300".equals(app.text("tv_content")), 8000));
        assertEquals("会员等级：V1", app.text("tv_player_level"));
        // 专属客服 is shown but not activated at this level.
        assertFalse("customer service is for S2 and up", app.find("专属客服").isActivated());
        app.click("活动礼包");
        assertEquals("S1以上专属不定时举办专属活动", app.text("tv_content"));
        app.back().click("福利兑换");
        assertTrue(app.activity() instanceof ExchangeActivity);
        assertTrue(app.waitFor(() -> "积分值：300".equals(app.text("tv_content")), 8000));
        assertEquals("300", app.text("tv_growth_value_1"));

        // the packs cost points: 200 leaves 100, too few for the 120 one
        assertTrue(app.waitFor(() -> app.find("积分兑换礼包") != null && app.find("积分小礼包") != null, 8000));
        assertNotNull(app.find("消耗积分值：200"));
        app.item("rv_content", 0, "btn_exchange");
        assertTrue(app.waitFor(() -> app.dialog() != null, 8000));
        // The expected code is read from the server's getGiftInfo for the same user, so the dialog
        // is compared with the code actually issued.
        String code = call("getGiftInfo", Map.of("gameId", "g2", "userId", userId(), "giftType", 3))
                .getJSONArray("giftInfos").getJSONObject(0).getString("exchangeCode");
        assertEquals("兑换码: " + code, app.text("tv_content"));
        app.click("btn_confirm");
        // Confirming the dialog copies the code to the clipboard.
        assertEquals(code, app.clipboard());
        // 300 − 200 = 100 points left after the first pack.
        assertEquals(100, welfare().points(userId()));
        app.item("rv_content", 1, "btn_exchange");
        assertTrue(app.waitFor(() -> "积分不足".equals(app.toast()), 5000));
        // The refused exchange leaves the points unchanged.
        assertEquals(100, welfare().points(userId()));
        app.click("积分规则");
        assertTrue(app.activity() instanceof GrowthRuleActivity);
    }

    @Test
    public void perksAtTheTopLevel() {
        loginByCode("13913000006");
        welfare().addGrowth(userId(), 4, 100000, System.currentTimeMillis());
        open(EquityActivity.class);
        assertTrue(app.waitFor(() -> "我的成长值：100000".equals(app.text("tv_content")), 8000));
        // 100000 growth is past the highest level, so the header shows V5.
        assertEquals("会员等级：V5", app.text("tv_player_level"));
        // the chart highlights the bars up to V5
        ViewGroup columns = (ViewGroup) ((ViewGroup) app.find("chart_view")).getChildAt(1);
        TextView v5 = columns.getChildAt(4).findViewById(R.id.tv_player_level);
        assertEquals(app.activity().getColor(R.color.blue_f9_main), v5.getCurrentTextColor());
    }

    @Test
    public void theSignInScreenOpenedLoggedOutShowsTheUserAfterTheLogin() {
        String phone = "13913000007";
        loginByCode(phone);
        welfare().addGrowth(userId(), 4, 4995, System.currentTimeMillis());
        open(ClockActivity.class);
        app.click("btn_clock");
        assertTrue(app.waitFor(() -> "已打卡".equals(app.text("btn_clock")), 8000));
        // Logging out through the 我的 tab leaves SyAccount without a login before the sign-in
        // screen is opened again.
        app.back().click("我的").click("登出账号").click("btn_confirm");
        assertFalse(SyAccount.hasLogin());
        open(ClockActivity.class);
        // box_user on the logged-out sign-in screen leads to the login flow, and after logging in
        // with the same phone the screen must reload the user's growth and already-signed state.
        app.click("box_user");
        loginOnTheCodePage(phone);
        assertTrue(app.waitFor(() -> app.activity() instanceof ClockActivity && "成长值：5005".equals(app.text("tv_content")), 15000));
        assertEquals("已打卡", app.text("btn_clock"));
    }

    @Test
    public void growthRecordsInADateRangeUnderTheProfileHeader() throws ReflectiveOperationException {
        loginByCode("13913000005");
        long now = System.currentTimeMillis();
        // Records dated today, 10 days ago and 40 days ago: 10 + 30 + 50 = 90 is the header total
        // regardless of the range.
        welfare().addGrowth(userId(), 2, 10, now);
        welfare().addGrowth(userId(), 4, 30, now - 10 * DAY);
        welfare().addGrowth(userId(), 5, 50, now - 40 * DAY);
        open(GrowthActivity.class);
        assertTrue(app.waitFor(() -> "成长值：90".equals(app.text("tv_content")), 8000));
        assertEquals("会员等级：V1", app.text("tv_player_level"));
        assertEquals("通行证ID:" + userId(), app.text("tv_pass_id"));

        // the default range is the last 30 days
        app.click("btn_query");
        assertTrue(app.waitFor(() -> rows().size() == 2, 8000));
        // The 40-day-old record falls outside the default 30 days, leaving two rows in this order.
        assertEquals(List.of("签到 10", "评价 30"), rows());

        // from 5 days ago: only today's record
        app.click("tv_start_date");
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(now - 5 * DAY);
        // Moving the start date to five days ago also leaves out the 10-day-old record.
        pick(from);
        app.click("确定").click("btn_query");
        assertTrue(app.waitFor(() -> rows().size() == 1, 8000));
        assertEquals(List.of("签到 10"), rows());

        app.click("tv_right");
        assertTrue(app.activity() instanceof GrowthRuleActivity);
        assertEquals("会员规则", app.text("tv_center"));
        assertNotNull(app.find("V2：5000 成长值"));
    }

    /** the growth rows as "type value" */
    private List<String> rows() {
        // Only rows attached to the RecyclerView are read, which covers the few rows these tests
        // seed.
        RecyclerView rv = (RecyclerView) app.find("rv_content");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(((android.widget.TextView) row.findViewById(com.rallenor.club.R.id.tv_content_left)).getText()
                    + " " + ((android.widget.TextView) row.findViewById(com.rallenor.club.R.id.tv_content_right)).getText());
        }
        return rows;
    }

    /** turns the shown date picker's year, month and day wheels, as a finger would */
    private void pick(Calendar date) throws ReflectiveOperationException {
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are taken in view order as year, month and day, with no other NumberPicker
        // expected on screen.
        collect(app.root(), wheels);
        // setValueInternal with true notifies the value-change listener as a swipe does, which a
        // plain setValue call would not.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheels.get(0), date.get(Calendar.YEAR), true);
        // Calendar months count from 0 and the month wheel from 1, hence the +1.
        turn.invoke(wheels.get(1), date.get(Calendar.MONTH) + 1, true);
        turn.invoke(wheels.get(2), date.get(Calendar.DAY_OF_MONTH), true);
    }

    /**
     * Hidden NumberPickers are collected too, and the search does not descend into a
     * NumberPicker's own children.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
