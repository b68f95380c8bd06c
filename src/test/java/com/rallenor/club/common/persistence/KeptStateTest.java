/*
 * Checks which of a logged-in user's kept state survives. keepSomeState writes one item into each
 * store: chat sessions and their unread count, the settings tip and unread flag, search history,
 * the editor draft, a wallpaper path, browse history, a chat row and an HTTP cache entry. The
 * first test ends the process with Restart.app and reads every item back. The second clears the
 * cache from the user tab and checks that each store is emptied while the account and profile
 * remain. signCache builds the same request each time, so writes and reads hit one cache row.
 */
package com.rallenor.club.common.persistence;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.ClubTest;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.common.Restart;
import com.rallenor.club.common.database.BrowseTopic;
import com.rallenor.club.common.database.ChatMessage;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.database.OkHttpCache;
import com.rallenor.club.utils.syoo.CacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.tpf.game.client.msg.proto.BasePowerPB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class KeptStateTest extends ClubTest {
    /**
     * The wallpaper URL is the key the local path is saved and looked up under.
     */
    private static final String WALLPAPER = "http://127.0.0.1:8866/files/w1.png";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void keptStateIsThereAfterARestart() {
        // The nickname asserted after the restart, 玩家0020, ends with the last four digits of this
        // number.
        loginByCode("13914000020");
        String userId = SyAccount.getUserId();
        keepSomeState();
        // The power settings are read before the restart so the copy loaded afterwards can be
        // compared with them.
        BasePowerPB power = SyPower.load();

        // Restart.app finishes every open activity, then clears the in-memory state and runs the
        // application's onCreate again.
        Restart.app(app);
        home();
        // the kept account logs in again by its token
        assertTrue(app.waitFor(SyAccount::hasLogin, 8000));
        app.click("我的");
        assertEquals("玩家0020", app.text("tv_username"));
        assertEquals(userId, SyAccount.getUserId(ctx));
        assertEquals(userId, SyUserInfo.load().getUserId());
        assertEquals(power, SyPower.load());
        assertEquals(List.of(3, 4), SyChat.getSessionRecord(ctx));
        assertEquals(2, SyChat.getUnreadCount(ctx));
        assertEquals("a1", SySettings.getActivityTip(ctx));
        assertEquals(1, SySettings.getUnreadCount(ctx));
        assertEquals(List.of("攻略"), SySearch.getSearchRecord(ctx));
        // The restart reset SyEditor's static fields, so the draft is loaded before its title is
        // read.
        SyEditor.load(ctx);
        assertEquals("草稿", SyEditor.getTitle());
        assertEquals("/sdcard/w1.png", SyWallpaper.getPath(ctx, WALLPAPER));
        // b1 was saved with no title or browse time and is still found.
        assertEquals("b1", DbManager.getInstance().queryBrowseTopic(0, 10).get(0).getTopicId());
        assertEquals("你好", DbManager.getInstance().queryChatMsg(3).get(0).getMsgContent());
        assertEquals("{\"errorCode\":0}", signCache().getRespContent());
    }

    @Test
    public void clearingTheCacheFromTheUserTabEmptiesThem() {
        loginByCode("13914000021");
        String userId = SyAccount.getUserId();
        keepSomeState();

        app.click("我的").click("清除缓存");
        assertEquals("是否确认清除缓存", app.text("tv_content"));
        app.click("btn_confirm");
        // The stores are checked only after the completion toast appears, waiting up to 8000 ms.
        assertTrue(app.waitFor(() -> "清理完成".equals(app.toast()), 8000));
        assertTrue(DbManager.getInstance().queryBrowseTopic(0, 10).isEmpty());
        assertTrue(DbManager.getInstance().queryChatMsg(3).isEmpty());
        // Time 0 means the cache row for the request is gone and a fresh one is returned.
        assertEquals(0, signCache().getTime());
        assertNull(SyChat.getSessionRecord(ctx));
        assertEquals(0, SyChat.getUnreadCount(ctx));
        assertNull(SySettings.getActivityTip(ctx));
        assertEquals(0, SySettings.getUnreadCount(ctx));
        // The search record comes back as an empty list, whereas the session record and activity
        // tip come back as null.
        assertTrue(SySearch.getSearchRecord(ctx).isEmpty());
        assertNull(SyWallpaper.getPath(ctx, WALLPAPER));
        // the account and the profile are not cache
        assertTrue(SyAccount.hasLogin());
        assertEquals(userId, SyUserInfo.load().getUserId());
    }

    private void keepSomeState() {
        SyChat.saveSessionRecord(ctx, List.of(3, 4));
        SyChat.saveUnreadCount(ctx, 2);
        SySettings.saveActivityTip(ctx, "a1");
        // This raises the settings unread count to the 1 asserted in both tests.
        SySettings.notifyUnread(ctx);
        SySearch.saveSearchRecord(ctx, "攻略");
        // Saves a draft titled 草稿 with an empty list.
        SyEditor.closeNotPublish(ctx, "草稿", new ArrayList<>());
        SyWallpaper.saveWallpaper(ctx, WALLPAPER, "/sdcard/w1.png");
        BrowseTopic topic = new BrowseTopic();
        topic.setTopicId("b1");
        DbManager.getInstance().browseTopic(topic);
        DbManager.getInstance().insertChatMsg(new ChatMessage(3, "你好"));
        JSONObject signed = new JSONObject();
        signed.put("errorCode", 0);
        CacheUtils.saveOkCache(signCache(), signed);
    }

    private static OkHttpCache signCache() {
        return CacheUtils.getOkCache(SyooModel.proxyPostCall("signCommunityInfos", "{\"communityId\":\"c1\"}"));
    }
}
