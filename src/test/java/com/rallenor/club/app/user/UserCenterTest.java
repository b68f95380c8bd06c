/*
 * Checks the user center for one's own page and for another user's page. Your own page shows the
 * profile, an edit link and no follow button, and pages your topics and replies. Another user's
 * page can be followed and unfollowed and lists that user's topics, replies, dynamics and channel
 * counts. failNextPageThenLoadAgain swaps the server handler for one message id so the next page
 * comes back with an error. It checks that the footer resets, puts the handler back, then
 * refreshes and loads the next page again.
 */
package com.rallenor.club.app.user;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.community.TopicDetailActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import clubserver.ClubServer;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserCenterTest extends UserTestBase {

    private String title() {
        // String.valueOf turns a null title into "null", so a missing title fails the comparison
        // instead of throwing.
        return String.valueOf(((CollapsingToolbarLayout) app.find("layout_collapse")).getTitle());
    }

    @Test
    public void ownCenterShowsTheProfileAndPagesTopicsAndReplies() {
        loginByCode("13960100001");
        // Twelve topics with one reply each fill a first page of ten and a second page of two.
        postTopics(userId(), 12);
        app.click("我的").click("个人主页");
        assertTrue(app.waitFor(() -> app.activity() instanceof UserCenterActivity && !app.text("tv_info").isEmpty(), 5000));
        assertEquals(com.rallenor.club.common.persistence.SyUserInfo.load().getNickName(), title());
        assertEquals("0关注  0粉丝", app.text("tv_info"));
        assertTrue(app.find("tv_modify") != null);
        assertNull("no follow button on one's own page", app.find("btn_follow"));

        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 5000));
        assertEquals("我的帖子1", app.rowText("rv_content", 0, "tv_title"));
        failNextPageThenLoadAgain("queryTopicList");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 12, 5000));

        app.click("回帖");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 5000));
        // The replies tab also starts with 我的帖子1 because each seeded reply belongs to one of this
        // user's topics.
        assertEquals("我的帖子1", app.rowText("rv_content", 0, "tv_title"));
        failNextPageThenLoadAgain("queryTopicComment");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 12, 5000));
    }

    /** the next page fails with an error reply, which closes the footer; then a refresh and the next page */
    @SuppressWarnings("unchecked")
    private void failNextPageThenLoadAgain(String msgId) {
        // The original handler is kept so the finally block can put it back even when the
        // assertion fails.
        ClubServer.Api api = server().proxy.get(msgId);
        // The proxy forwards every method to the original handler and, only for call, sets
        // errorCode 1 on the reply map, so data still comes back but the screen must treat the
        // page as failed.
        server().proxy.put(msgId, (ClubServer.Api) Proxy.newProxyInstance(ClubServer.class.getClassLoader(),
                new Class<?>[]{ClubServer.Api.class}, (proxy, method, args) -> {
                    Object resp = method.invoke(api, args);
                    if (method.getName().equals("call")) ((Map<String, Object>) resp).put("errorCode", 1);
                    return resp;
                }));
        try {
            app.loadMore().wait(700);
            // RefreshState.None after the failed load means the footer closed instead of staying
            // in a loading state.
            assertEquals(RefreshState.None, ((SmartRefreshLayout) app.inPage("refresh_layout")).getState());
        } finally {
            server().proxy.put(msgId, api);
        }
        ((SmartRefreshLayout) app.inPage("refresh_layout")).autoRefresh();
        app.wait(1000).loadMore();
    }

    @Test
    public void anotherUsersCenterFollowsUnfollowsAndShowsTheirTabs() {
        loginByCode("13960100002");
        String me = userId();
        app.click("首页");
        assertTrue(app.waitFor(() -> app.count("rv_recommend") > 0, 5000));
        // Row 0 of the recommended list is a topic by u1, whose page is then expected to show 云中君
        // as title.
        app.row("rv_recommend", 0).findViewById(R.id.topic_layout).performClick();
        app.waitFor(() -> app.activity() instanceof TopicDetailActivity && app.find("box_user") != null, 5000);
        app.click("box_user");
        assertTrue(app.waitFor(() -> app.activity() instanceof UserCenterActivity && app.find("btn_follow") != null, 5000));
        assertEquals("云中君", title());
        assertEquals("攻略写手", app.text("tv_sign"));
        assertNull(app.find("tv_modify"));

        assertEquals("关注", app.text("btn_follow"));
        app.click("btn_follow");
        assertTrue(app.waitFor(() -> "已关注".equals(app.text("btn_follow")), 3000));
        // The follow state is read from the server's follows map, not only from the button text.
        assertTrue(server().follows.get(me).contains("u1"));
        app.click("btn_follow");
        assertTrue(app.waitFor(() -> "关注".equals(app.text("btn_follow")), 3000));
        assertFalse(server().follows.get(me).contains("u1"));

        // u1 wrote six of the seeded topics and two of the comments, all in 华夏茶馆
        assertTrue(app.waitFor(() -> app.count("rv_content") == 6, 5000));
        app.click("回帖");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 2, 5000));
        // and five of the seeded dynamics
        app.click("动态");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 5, 5000));
        app.click("频道");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 5000));
        assertEquals("华夏茶馆", app.rowText("rv_content", 0, "tv_name"));
        // The channel row counts match the six topics and two replies listed on the other tabs.
        assertEquals("发帖 6", app.rowText("rv_content", 0, "tv_topic"));
        assertEquals("回帖 2", app.rowText("rv_content", 0, "tv_reply"));
    }
}
