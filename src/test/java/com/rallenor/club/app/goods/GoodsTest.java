package com.rallenor.club.app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import clubserver.WelfareApi;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.app.user.AddressEditActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points shop (started by intent: nothing opens it): goods per game, detail, exchange, records. */
public class GoodsTest extends ClubTest {

    private void openShop() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class));
    }

    private static String userId() {
        return SyAccount.getUserId(RuntimeEnvironment.getApplication());
    }

    private static JSONObject goods(String goodsId) {
        for (Object o : server().list("goods", "goods")) {
            if (((JSONObject) o).getString("goodsId").equals(goodsId)) return (JSONObject) o;
        }
        return null;
    }

    private int listed(String listId) {
        RecyclerView rv = (RecyclerView) app.find(listId);
        return rv == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** pulls the list up past its end, as a finger would */
    private void loadMore() {
        ((RefreshLayout) app.find("refresh_layout")).autoLoadMore();
        app.wait(300);
    }

    private void tab(String name) {
        TabLayout tabs = (TabLayout) app.find("tab_layout");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        app.wait(300);
    }

    @Test
    public void shopHasATabPerGameEachPagedByTen() {
        loginByCode("13913000011");
        openShop();
        assertTrue(app.waitFor(() -> ((TabLayout) app.find("tab_layout")).getTabCount() == 4, 3000));
        assertEquals("云梦录", ((TabLayout) app.find("tab_layout")).getTabAt(3).getText().toString());
        assertTrue("all games, first page", app.waitFor(() -> listed("rv_content") == 10, 3000));
        loadMore();
        assertTrue(app.waitFor(() -> listed("rv_content") == 18, 3000));

        tab("无悔华夏");
        assertTrue(app.waitFor(() -> listed("rv_content") == 10 && app.find("名臣招募令") != null, 3000));
        loadMore();
        assertTrue(app.waitFor(() -> listed("rv_content") == 12, 3000));
        loadMore();
        assertEquals("no page after the last", 12, listed("rv_content"));

        tab("星河纪");
        assertTrue(app.waitFor(() -> listed("rv_content") == 3 && app.find("星舰模型") != null, 3000));
    }

    @Test
    public void exchangeNeedsAnAddressThenSpendsThePoints() {
        loginByCode("13913000012");
        WelfareApi.of(server()).addGrowth(userId(), 4, 200, System.currentTimeMillis());
        openShop();
        assertTrue(app.waitFor(() -> app.find("城池加速券") != null, 3000));
        app.click("城池加速券");
        assertTrue(app.activity() instanceof GoodsDetailActivity);
        assertEquals("80 积分", app.text("tv_price"));
        assertEquals("库存 6", app.text("tv_stock"));

        app.click("btn_exchange");
        assertTrue(app.waitFor(() -> "余额：200".equals(app.text("tv_balance")), 3000));
        app.click("btn_add");
        assertEquals("合计：160", app.text("tv_total"));
        app.click("btn_confirm").wait(500);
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
        assertTrue(app.waitFor(() -> server().gate.profiles.get(userId()).getAddressesCount() == 1, 3000));
        while (!(app.activity() instanceof GoodsDetailActivity)) {
            app.activity().finish();
            app.wait(200);
        }

        app.click("btn_confirm").wait(1000);
        assertEquals("兑换成功", app.toast());
        assertEquals(40, WelfareApi.of(server()).points(userId()));
        assertEquals(4, goods("gd2").getIntValue("stock"));

        // the next time the sheet shows that address
        app.click("btn_exchange");
        assertEquals("浙江省 杭州市 西湖区 文三路 1 号", app.text("tv_address"));
    }

    @Test
    public void exchangeRulesAndTheRecordsPagedByTen() {
        loginByCode("13913000013");
        String userId = userId();
        WelfareApi.of(server()).addGrowth(userId, 4, 1200, System.currentTimeMillis());
        UserInfo profile = server().gate.profiles.get(userId);
        server().gate.profiles.put(userId, profile.toBuilder().addAddresses(Address.newBuilder().setUsername("李四")
                .setPhone("13913000013").setProvince("浙江省").setCity("杭州市").setCounty("西湖区").setDetail("文二路 2 号")).build());
        for (int i = 0; i < 11; i++) {
            JSONObject req = new JSONObject();
            req.put("goodsId", "gd11");
            req.put("userId", userId);
            req.put("number", 1);
            req.put("totalAmount", 60);
            req.put("phone", "13913000013");
            req.put("detail", "文二路 2 号");
            assertEquals(0, server().proxy.get("checkExchangeGoods").call(req).getIntValue("errorCode"));
        }
        assertEquals(540, WelfareApi.of(server()).points(userId));

        openShop();
        assertTrue(app.waitFor(() -> app.find("典藏画册") != null, 3000));
        app.click("典藏画册");
        app.click("btn_exchange");
        assertTrue(app.waitFor(() -> "余额：540".equals(app.text("tv_balance")), 3000));
        app.click("btn_add").click("btn_add").click("btn_confirm");
        assertEquals("not enough points for 3 x 260", "无法兑换", app.text("tv_condition"));
        app.back().back();

        tab("云梦录");
        assertTrue(app.waitFor(() -> app.find("养成加速礼包") != null, 3000));
        app.click("养成加速礼包").click("btn_exchange").wait(300).click("btn_confirm").wait(500);
        assertEquals("该商品不可兑换", app.text("tv_condition"));
        app.back().back();

        app.click("tv_right");
        assertTrue(app.activity() instanceof GoodsRecordActivity);
        assertTrue(app.waitFor(() -> listed("rv_content") == 10, 3000));
        loadMore();
        assertTrue(app.waitFor(() -> listed("rv_content") == 11, 3000));
        assertTrue(app.find("钥匙扣") != null);
    }
}
