/*
 * Opens a game's detail page through the home tab's floating box and banner and checks it against
 * the server's data: subscriber count, subscribing, and the strategy list opening as an article.
 * The gift test reads the exchange code from getGiftInfo and expects it in the dialog, the toast
 * and the clipboard. It then checks that a second claim is refused and the code is unchanged.
 */
package com.rallenor.club.app.game;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.ServerData;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GameDetailTest extends ClubTest {

    /** Game tab → floating box → the game banner → the game's detail page */
    private void openGameDetail() {
        app.click("首页").click("btn_open");
        assertTrue(app.waitFor(() -> app.find("rv_banner") != null
                && ((RecyclerView) app.find("rv_banner")).getAdapter().getItemCount() > 0, 10000));
        app.item("rv_banner", 0);
        assertTrue(app.waitFor(() -> app.activity() instanceof GameDetailActivity && "无悔华夏".equals(app.text("tv_game_name")), 10000));
    }

    @Test
    public void gameDetailShowsInfoStrategiesAndSubscribes() {
        loginByCode("13910090001");
        openGameDetail();
        // Reads the count from the server before subscribing; if it were 41, the page shows 41人已预约
        // and, after subscribing, 42人已预约.
        int before = ServerData.call(server(), "getGameInfo", Map.of("gameId", "g1"))
                .getJSONObject("gameInfo").getIntValue("subscribeNum");
        assertEquals(before + "人已预约", app.text("tv_subscriber_num"));
        assertEquals("预约", app.text("btn_subscribe"));
        // the strategies are the game's guide articles; one opens as an article
        RecyclerView strategies = (RecyclerView) app.find("rv_gift");
        // rv_gift holds the three strategy articles, and rv_gift_card holds the three gifts.
        assertEquals(3, strategies.getAdapter().getItemCount());
        assertNotNull(app.find("新手入门：前七天怎么玩"));
        assertEquals(3, ((RecyclerView) app.find("rv_gift_card")).getAdapter().getItemCount());

        app.click("btn_subscribe");
        assertTrue(app.waitFor(() -> "已预约".equals(app.text("btn_subscribe")), 10000));
        assertEquals((before + 1) + "人已预约", app.text("tv_subscriber_num"));

        app.item("rv_gift", 0);
        assertTrue(app.waitFor(() -> app.activity() instanceof OfficialDetailActivity
                && "新手入门：前七天怎么玩".equals(app.text("tv_title")), 10000));
    }

    @Test
    public void claimingAGiftShowsTheCodeDialogAndASecondClaimIsRefused() {
        loginByCode("13910090002");
        openGameDetail();
        clickReceive(0);
        assertTrue(app.waitFor(() -> app.find("btn_confirm") != null, 10000));
        JSONObject gift = giftOf("gf1");
        assertEquals("兑换码: " + gift.getString("exchangeCode"), app.text("tv_content"));
        app.click("btn_confirm");
        assertEquals("礼包码 " + gift.getString("exchangeCode") + " 已复制", app.toast());
        assertEquals(gift.getString("exchangeCode"), app.clipboard());

        // Clears the recorded toasts, so the copy toast from the first claim cannot satisfy the
        // next wait.
        ShadowToast.reset();
        clickReceive(0);
        assertTrue(app.waitFor(() -> "请勿重复领取".equals(app.toast()), 10000));
        // still the one code
        assertEquals(gift.getString("exchangeCode"), giftOf("gf1").getString("exchangeCode"));
    }

    private void clickReceive(int position) {
        // Clicks the row's receive button and waits 100 ms before the caller checks the result.
        app.row("rv_gift_card", position).findViewById(R.id.btn_receive).performClick();
        app.wait(100);
    }

    /** the gift as the server shows it to the logged-in user */
    private JSONObject giftOf(String giftId) {
        // Sends the logged-in user's id with the game id; returns null when no gift in giftInfos
        // has the given id.
        Map<String, String> req = Map.of("gameId", "g1", "userId", SyAccount.getUserId(RuntimeEnvironment.getApplication()));
        for (Object o : ServerData.call(server(), "getGiftInfo", req).getJSONArray("giftInfos")) {
            if (giftId.equals(((JSONObject) o).getString("giftId"))) return (JSONObject) o;
        }
        return null;
    }
}
