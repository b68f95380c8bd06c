package com.rallenor.club.app.atlas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.rallenor.club.ClubTest;
import com.rallenor.club.ServerData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordTest extends ClubTest {

    /** the phone's account has role r1001 of game g1 bound (the role the seeded records belong to) */
    private static void bind(String phone) {
        ServerData.add(server(), "games", "bindings", Map.of("phone", phone, "appId", "app_g1", "appName", "无悔华夏",
                "gameId", "g1", "role", "华夏小吏", "roleId", "r1001"));
    }

    /** Game tab → "自助工具" → one of the record queries */
    private void openRecords(String button) {
        app.click("首页").click("自助工具");
        assertTrue(app.waitFor(() -> app.activity() instanceof AtlasServiceActivity, 10000));
        app.click(button);
    }

    /** the text of a record row's right column */
    private String record(int position) {
        return app.rowText("rv_record", position, "tv_content_right");
    }

    /** picks a day in the date picker of the field, turning its year, month and day wheels */
    private void pickDate(String field, Calendar day) {
        app.click(field);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(app.activity().getWindow().getDecorView(), wheels);
        turn(wheels.get(0), day.get(Calendar.YEAR));
        turn(wheels.get(1), day.get(Calendar.MONTH) + 1);
        turn(wheels.get(2), day.get(Calendar.DAY_OF_MONTH));
        app.click("确定");
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    @Test
    public void cardDrawRecordsOfTheBoundRoleByDateRange() {
        bind("13910090021");
        loginByCode("13910090021");
        openRecords("btn_card_record");
        assertTrue(app.waitFor(() -> app.activity() instanceof RecordMiActivity, 10000));
        // the last 30 days at first: the draw of 45 days ago is left out
        app.click("btn_query");
        assertTrue(app.waitFor(() -> app.count("rv_record") == 4, 10000));
        assertEquals("管仲(天)", record(0));
        assertEquals("叔孙通(凡)", record(3));

        // up to 10 days ago: only the draw of 20 days ago
        pickDate("tv_end_date", daysAgo(10));
        app.click("btn_query");
        assertTrue(app.waitFor(() -> app.count("rv_record") == 1, 10000));
        assertEquals("叔孙通(凡)", record(0));
    }

    @Test
    public void propRecordsAndAnEmptyRange() {
        bind("13910090022");
        loginByCode("13910090022");
        openRecords("btn_use_item");
        assertTrue(app.waitFor(() -> app.activity() instanceof RecordPrActivity, 10000));
        assertEquals("选择开始日期", app.text("tv_start_date"));
        app.click("btn_query");
        assertTrue(app.waitFor(() -> app.count("rv_record") == 3, 10000));
        assertEquals("招募令×5(华夏小吏)", record(0));

        // today only: nothing was used today, the list stays as it was
        pickDate("tv_start_date", daysAgo(0));
        app.click("btn_query");
        assertTrue(app.waitFor(() -> "没有道具消耗记录哦".equals(app.toast()), 10000));
        assertEquals(3, app.count("rv_record"));
    }

    @Test
    public void theRecordsNeedALoginAndSayWhenNoGameIsBound() {
        home();
        openRecords("btn_card_record");
        // not logged in: the login page comes first, then the record page it was asked for
        String phone = "13910090023";
        assertTrue(app.waitFor(() -> app.find("edit_login_phone") != null, 10000));
        loginOnTheCodePage(phone);
        assertTrue(app.waitFor(() -> app.activity() instanceof RecordMiActivity, 15000));
        app.click("btn_query");
        assertTrue(app.waitFor(() -> "未绑定游戏，当前仅支持官方渠道查询".equals(app.toast()), 10000));
        assertEquals(0, app.count("rv_record"));
    }
}
