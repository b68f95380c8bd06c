/*
 * Checks the points shop against the server's goods, points and address data. Tests start the shop
 * by intent, switch between game tabs and page through lists of ten. They then move through goods
 * detail and the exchange sheet to the exchange records. Points come from WelfareApi.addGrowth, or
 * from exchanges posted straight to the server, and balances and stock are read back from the
 * server after each step.
 */
package com.rallenor.club.app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import clubserver.ClubServer;
import clubserver.WelfareApi;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.ServerData;
import com.rallenor.club.app.user.AddressActivity;
import com.rallenor.club.app.user.AddressEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points shop (started by intent: nothing opens it): goods per game, detail, exchange, records. */
public class GoodsTest extends ClubTest {

    private void openShop() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class));
    }

    private static Object stock(String goodsId) {
        // Reads the raw stock value from the server's goods store; assertEquals(4, stock(...))
        // compares it with a boxed Integer, so it passes only if the stored value is an Integer.
        return ServerData.find(server(), "goods", "goods", "goodsId", goodsId).get("stock");
    }

    /** how many addresses the user's profile on the server holds */
    private static int addresses(String userId) {
        return ServerData.profile(server(), userId).getAddressesCount();
    }

    /** scrolls the shown list to this row, as a finger would, until the goods' name shows */
    private void scrollTo(int position, String name) {
        // Makes sure row position exists before scrolling to it; the goods' name then serves as
        // the failure message.
        assertTrue(app.waitFor(() -> app.count("rv_content") > position, 8000));
        ((RecyclerView) app.inPage("rv_content")).scrollToPosition(position);
        assertTrue(name, app.waitFor(() -> app.find(name) != null, 8000));
    }

    private void tab(String name) {
        // The 300 ms lets the tab switch start its load before the next step.
        app.click(name).wait(300);
    }

    @Test
    public void shopHasATabPerGameEachPagedByTen() {
        loginByCode("13913000011");
        // the games come after the pages are laid out, as over a real network
        ClubServer.Api games = server().proxy.get("quaryAllGames");
        // The proxy sleeps 500 ms on each call and then hands the same arguments to the original,
        // so the game list arrives after the tab pages are laid out.
        server().proxy.put("quaryAllGames", (ClubServer.Api) java.lang.reflect.Proxy.newProxyInstance(ClubServer.Api.class.getClassLoader(),
                new Class<?>[] {ClubServer.Api.class}, (proxy, method, args) -> {
                    Thread.sleep(500);
                    return method.invoke(games, args);
                }));
        try {
            openShop();
            assertTrue(app.waitFor(() -> ((TabLayout) app.find("tab_layout")).getTabCount() == 4, 8000));
        } finally {
            // Restored in finally, so a failing wait never leaves the delay in place for later
            // calls.
            server().proxy.put("quaryAllGames", games);
        }
        assertEquals("the shop opens on all games", 0, ((TabLayout) app.find("tab_layout")).getSelectedTabPosition());
        assertEquals("云梦录", ((TabLayout) app.find("tab_layout")).getTabAt(3).getText().toString());
        assertTrue("all games, first page", app.waitFor(() -> app.count("rv_content") == 10, 8000));
        app.loadMore();
        // All games hold 18 goods: 10 on the first page and 8 on the next.
        assertTrue(app.waitFor(() -> app.count("rv_content") == 18, 8000));

        tab("无悔华夏");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10 && app.find("名臣招募令") != null, 8000));
        app.loadMore();
        assertTrue(app.waitFor(() -> app.count("rv_content") == 12, 8000));
        app.loadMore();
        // 12 = 10 + 2; a third loadMore adds nothing.
        assertEquals("no page after the last", 12, app.count("rv_content"));

        tab("星河纪");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 3, 8000));
    }

    @Test
    public void exchangeNeedsAnAddressThenSpendsThePoints() {
        loginByCode("13913000012");
        // The 200 granted here is the balance the exchange sheet shows below.
        WelfareApi.of(server()).addGrowth(userId(), 4, 200, System.currentTimeMillis());
        openShop();
        assertTrue(app.waitFor(() -> app.find("城池加速券") != null, 8000));
        app.click("城池加速券");
        assertTrue(app.activity() instanceof GoodsDetailActivity);
        assertEquals("城池加速券", app.text("tv_name"));
        assertEquals("80 积分", app.text("tv_price"));
        assertEquals("库存 6", app.text("tv_stock"));

        app.click("btn_exchange");
        assertTrue(app.waitFor(() -> "余额：200".equals(app.text("tv_balance")), 8000));
        app.click("btn_add");
        // One tap of btn_add makes the amount 2, so 2 x 80 = 160.
        assertEquals("合计：160", app.text("tv_total"));
        app.click("btn_confirm").wait(500);
        // The confirm is refused because the user has no address yet.
        assertEquals("请先添加收货地址", app.text("tv_condition"));

        // add one through the app's address screen, then come back to the sheet
        app.click("iv_into");
        assertTrue(app.activity() instanceof AddressEditActivity);
        View screen = app.activity().getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.et_username)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13913000012");
        ((EditText) screen.findViewById(R.id.et_province)).setText("浙江省");
        ((EditText) screen.findViewById(R.id.et_city)).setText("杭州市");
        ((EditText) screen.findViewById(R.id.et_county)).setText("西湖区");
        ((EditText) screen.findViewById(R.id.et_detail)).setText("文三路 1 号");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue("saved, the address list shows", app.waitFor(() -> app.activity() instanceof AddressActivity, 8000));
        assertEquals(1, addresses(userId()));
        while (!(app.activity() instanceof GoodsDetailActivity)) {
            // back on the screens above the sheet (the driver's back() would go to the sheet)
            app.activity().onBackPressed();
            app.wait(200);
        }

        // The amount of 2 survives the address detour: 200 - 160 = 40 points left and 6 - 2 = 4 in
        // stock.
        app.click("btn_confirm").wait(1000);
        assertEquals("兑换成功", app.toast());
        assertEquals(40, WelfareApi.of(server()).points(userId()));
        assertEquals(4, stock("gd2"));

        // the next time the sheet shows that address
        app.click("btn_exchange");
        // The saved address fields, joined by single spaces.
        assertEquals("浙江省 杭州市 西湖区 文三路 1 号", app.text("tv_address"));
    }

    @Test
    public void exchangeRulesAndTheRecordsPagedByTen() {
        loginByCode("13913000013");
        String userId = userId();
        WelfareApi.of(server()).addGrowth(userId, 4, 1200, System.currentTimeMillis());
        // Each exchange is for one of gd11 at a total of 60.
        String exchange = "{goodsId:'gd11', userId:'" + userId + "', number:1, totalAmount:60, username:'李四', phone:'13913000013',"
                + " province:'浙江省', city:'杭州市', county:'西湖区', detail:'文二路 2 号'}";
        // as another device of the user would
        for (int i = 0; i < 11; i++) {
            assertEquals(0, ServerData.call(server(), "checkExchangeGoods", JSON.parseObject(exchange)).getIntValue("errorCode"));
        }
        // 1200 - 11 x 60 = 540.
        assertEquals(540, WelfareApi.of(server()).points(userId));

        openShop();
        scrollTo(4, "文明主题T恤");
        app.click("文明主题T恤");
        app.click("btn_exchange");
        assertTrue(app.waitFor(() -> "余额：540".equals(app.text("tv_balance")), 8000));
        app.click("btn_add").click("btn_confirm");
        // Two at 300 each need 600, above the 540 balance.
        assertEquals("not enough points for 2 x 300", "无法兑换", app.text("tv_condition"));
        // The two backs close the sheet and then the detail screen.
        app.back().back();

        tab("云梦录");
        scrollTo(2, "养成加速礼包");
        app.click("养成加速礼包").click("btn_exchange").wait(300).click("btn_confirm").wait(500);
        // This goods is refused whatever the balance is.
        assertEquals("该商品不可兑换", app.text("tv_condition"));
        app.back().back();

        app.click("tv_right");
        assertTrue(app.activity() instanceof GoodsRecordActivity);
        // The 11 records posted above: 10 on the first page, 1 on the next.
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 8000));
        app.loadMore();
        assertTrue(app.waitFor(() -> app.count("rv_content") == 11, 8000));
        assertTrue(app.find("钥匙扣") != null);
    }
}
