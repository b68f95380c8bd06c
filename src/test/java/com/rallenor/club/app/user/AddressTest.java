/*
 * Checks adding, editing and picking a delivery address through the list, the edit form and its
 * province/city/county picker. It also checks how the server's stored list, read through stored(),
 * orders and caps addresses. Each test logs in with its own phone number, so the user starts with
 * no stored addresses. openNewAddress waits for the edit screen and then a little longer before
 * anything is typed.
 */
package com.rallenor.club.app.user;

import android.app.Activity;
import android.content.Intent;

import com.rallenor.club.R;

import io.tpf.game.client.msg.proto.Address;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ProfileTestBase {

    /** address list -> 新增收货地址, until the province data is read */
    private void openNewAddress() {
        app.click("btn_add");
        app.waitFor(() -> app.activity() instanceof AddressEditActivity, 3000);
        // The screen being on top is not enough: the extra 300 ms lets the province data finish
        // loading before the caller types or opens the picker.
        app.wait(300);
    }

    @Test
    public void addEditAndPickAnAddressWithTheProvincePicker() throws Exception {
        openProfile("13960100031");
        // Row 5 of the six-row profile list leads to the addresses, and a fresh user has none,
        // hence the count of 0.
        app.item("rv_content", 5);
        assertTrue(app.activity() instanceof AddressActivity);
        assertEquals(0, app.count("rv_content"));
        app.click("btn_add");
        app.wait(300);
        app.type("et_username", "张三").type("et_phone", "13800001111").type("et_detail", "长安街1号");
        // Tapping et_city opens the picker, and 确定 accepts it without turning any column, which
        // fills city and county together from the first choice.
        app.click("et_city");
        app.click("确定");
        // the first choice is 北京市, whose province is left blank
        assertEquals("", app.text("et_province"));
        assertEquals("北京市", app.text("et_city"));
        assertEquals("东城区", app.text("et_county"));
        app.click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof AddressActivity && app.count("rv_content") == 1, 3000));
        assertEquals("张三", app.rowText("rv_content", 0, "tv_username"));
        assertEquals(1, stored().getAddressesCount());
        assertEquals("北京市", stored().getAddresses(0).getCity());

        app.row("rv_content", 0).findViewById(R.id.btn_edit).performClick();
        app.wait(300);
        assertTrue(app.activity() instanceof AddressEditActivity);
        assertEquals("长安街1号", app.text("et_detail"));
        // leaving the app and coming back keeps one copy of the provinces
        app.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).back().wait(300);
        app.click("et_province");
        // A max value of 4 on the province column shows the list was not filled a second time when
        // the edit screen resumed.
        assertEquals(4, column(0).getMaxValue());
        // Turning column 0 to index 2 selects 广东省, and the other columns follow it, as the row
        // text 广东省 广州市 越秀区 checked below shows.
        turn(0, 2);
        app.click("确定");
        assertEquals("广东省", app.text("et_province"));
        app.click("btn_confirm");
        assertTrue(app.waitFor(() -> app.activity() instanceof AddressActivity
                && app.rowText("rv_content", 0, "tv_address").startsWith("广东省 广州市 越秀区"), 3000));
        // Still one stored address, so saving an edit replaces the entry instead of adding one.
        assertEquals(1, stored().getAddressesCount());
        assertEquals("广东省", stored().getAddresses(0).getProvince());

        // picking: the tapped address goes into the screen's result, and the screen closes
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("isSelect", true);
        app.start(pick);
        AddressActivity screen = (AddressActivity) app.activity();
        app.item("rv_content", 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("广州市", shadowOf(screen).getResultIntent().getStringExtra("city"));
        // The position is read with -1 as the default, so a missing extra fails the check instead
        // of matching 0.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void anAddressNeedsEveryFieldAndDefaultsGoFirstUpToThree() {
        openProfile("13960100032");
        app.item("rv_content", 5);
        openNewAddress();
        app.type("et_username", "李四").type("et_phone", "13800002222").type("et_city", "广州市")
                .type("et_county", "天河区").type("et_detail", "体育西路");
        // No province is typed for 广州市, so the save is refused with the toast and nothing reaches
        // the server.
        app.click("btn_confirm");
        assertEquals("请填写完整的地址信息", app.toast());
        assertEquals(0, stored().getAddressesCount());
        // 上海市 needs no province
        app.type("et_city", "上海市").type("et_county", "黄浦区").click("btn_confirm");
        assertTrue(app.waitFor(() -> stored().getAddressesCount() == 1 && app.activity() instanceof AddressActivity, 3000));

        // Traced order: 李四 alone; 王五 goes second, giving 李四, 王五; 赵六 goes second, giving 李四, 赵六,
        // 王五; 钱七 is default and goes first, and the cap of three drops 王五.
        for (String name : new String[]{"王五", "赵六", "钱七"}) {
            openNewAddress();
            app.type("et_username", name).type("et_phone", "13800003333").type("et_province", "浙江省")
                    .type("et_city", "杭州市").type("et_county", "西湖区").type("et_detail", "湖滨");
            if (name.equals("钱七")) app.click("cb_default");
            app.click("btn_confirm");
            app.waitFor(() -> app.activity() instanceof AddressActivity, 3000);
        }
        // non-defaults go second; a new default goes first; at most three are kept
        assertTrue(app.waitFor(() -> "钱七".equals(stored().getAddresses(0).getUsername()), 3000));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Address a : stored().getAddressesList()) names.add(a.getUsername());
        // The full stored order must be exactly 钱七, 李四, 赵六, matching the trace above, and the list
        // screen must show the same three rows.
        assertEquals(java.util.List.of("钱七", "李四", "赵六"), names);
        assertEquals(3, app.count("rv_content"));

        // Opening the first address and confirming with nothing changed must be refused with
        // 地址信息未变更 instead of saving again.
        app.row("rv_content", 0).findViewById(R.id.btn_edit).performClick();
        app.wait(300).click("btn_confirm");
        assertEquals("地址信息未变更", app.toast());
    }
}
