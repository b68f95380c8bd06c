/*
 * Tests the interaction and notification pages of the message tab against the test server.
 * Interactions are pushed through the server's socket gate once the user is online there, then
 * read back from the tab's badge and from the interaction list. Notifications come from the
 * server's news data. Helpers find the InteractFragment page by its msgId argument and read its
 * row count, its rows and the load-more result, and the badge lives on the bottom bar's third
 * item. Each list is expected to show 15 rows first and the rest after one load-more.
 */
package com.rallenor.club.app.message;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.AppDriver;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.ServerData;
import com.rallenor.club.app.main.frags.MessageFragment;
import com.rallenor.club.app.square.DynamicCommentActivity;
import com.rallenor.club.app.message.frags.InteractFragment;
import com.rallenor.club.common.persistence.SyAccount;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InteractTest extends ClubTest {

    /** the page of the message tab that lists msgId */
    private View page(String msgId) {
        Fragment tab = ((MainActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag(MessageFragment.class.getSimpleName());
        // Returns the view of the child fragment that is an InteractFragment with a matching msgId
        // argument; the null result lets the wait loops keep polling until that page exists.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof InteractFragment && msgId.equals(f.requireArguments().getString("msgId"))) return f.getView();
        }
        return null;
    }

    private RecyclerView rows(String msgId) {
        View page = page(msgId);
        return page == null ? null : page.findViewById(R.id.rv_content);
    }

    private int count(String msgId) {
        RecyclerView rv = rows(msgId);
        // -1 marks a page that does not exist yet, so it can never match an expected count while
        // waiting.
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    private View row(String msgId, int position) {
        return AppDriver.row(rows(msgId), position);
    }

    private String badge() {
        // the message tab's badge: the third item of the bar
        View item = ((com.rallenor.club.view.tab.BottomBarLayout) app.activity().findViewById(R.id.bbl)).getBottomItem(2);
        View badge = item.findViewById(R.id.tv_unread);
        // A hidden badge is reported as having no text at all, whatever text it still holds.
        return badge.getVisibility() == View.VISIBLE ? ((android.widget.TextView) badge).getText().toString() : "";
    }

    /** pulls up for more: false when the page has no more to load */
    private boolean loadMore(String msgId) {
        return ((RefreshLayout) page(msgId).findViewById(R.id.refresh_layout)).autoLoadMore();
    }

    @Test
    public void interactionsRaiseTheBadgeListBy15OpenTheTargetAndAreMarkedRead() {
        loginByCode("13905000021");
        String me = SyAccount.getUserId(app.activity());
        // notifications reach the app through its socket, once it is logged in there
        assertTrue(app.waitFor(() -> server().gate.isOnline(me), 10000));
        // Sixteen pushes are one more than the first page of 15, which leaves exactly one row for
        // load-more.
        for (int i = 0; i < 16; i++) {
            ServerData.interact(server(), me, "{\"interactType\":13,\"interactStatus\":0,\"userId\":\"u1\","
                    + "\"userName\":\"云中君\",\"contentId\":\"t1\",\"contentStr\":\"点赞了您的帖子\"}");
        }
        // The badge counts every unread push, all 16 of them.
        assertTrue(app.waitFor(() -> "16".equals(badge()), 10000));
        app.click("消息").click("互动");
        assertTrue(app.waitFor(() -> count("getInteractList") == 15, 10000));
        // Opening the interaction page clears the badge.
        assertEquals("", badge());
        assertTrue(loadMore("getInteractList"));
        assertTrue(app.waitFor(() -> count("getInteractList") == 16, 10000));
        // After all 16 rows are in, the test waits 600 ms; the second load-more must then report
        // that nothing is left.
        app.wait(600);
        assertFalse(loadMore("getInteractList"));

        // The newest row starts out unread, and opening it goes to the topic named by contentId
        // t1.
        assertEquals(View.VISIBLE, row("getInteractList", 0).findViewById(R.id.iv_unread).getVisibility());
        row("getInteractList", 0).performClick();
        app.wait(100);
        assertTrue(app.activity() instanceof TopicDetailActivity);
        assertEquals("t1", app.activity().getIntent().getStringExtra("topicId"));
        app.back();
        // Coming back clears the row's unread mark. On the server exactly one of the 16 stored
        // interactions has hadReader set, so reading one row does not mark the others read.
        assertTrue(app.waitFor(() -> row("getInteractList", 0).findViewById(R.id.iv_unread).getVisibility() == View.GONE, 10000));
        List<?> stored = server().interacts.get(me);
        assertEquals(1, stored.stream().filter(i -> Boolean.TRUE.equals(((Map<?, ?>) i).get("hadReader"))).count());
    }

    @Test
    public void anInteractionWhoseCommentIsGoneOpensItsPageEmpty() {
        loginByCode("13905000029");
        String me = SyAccount.getUserId(app.activity());
        assertTrue(app.waitFor(() -> server().gate.isOnline(me), 10000));
        // interactType 17 with contentId "gone" names a comment the server does not have; the row
        // still opens DynamicCommentActivity, which then toasts that the comment does not exist.
        ServerData.interact(server(), me, "{\"interactType\":17,\"interactStatus\":0,\"userId\":\"u1\","
                + "\"userName\":\"云中君\",\"contentId\":\"gone\",\"contentStr\":\"回复了您的评论\"}");
        app.click("消息").click("互动");
        assertTrue(app.waitFor(() -> count("getInteractList") == 1, 10000));
        row("getInteractList", 0).performClick();
        assertTrue(app.waitFor(() -> "评论不存在".equals(app.toast()), 5000));
        assertTrue(app.activity() instanceof DynamicCommentActivity);
    }

    @Test
    public void notificationsListTheNewArticlesAndOpenThem() {
        loginByCode("13905000022");
        app.click("消息").click("通知");
        assertTrue(app.waitFor(() -> count("getNotifyList") == 15, 10000));
        // The expected total is the server's official news plus its notices, so the notification
        // list holds both sources.
        int all = ServerData.list(server(), "news", "officialNews").size() + ServerData.list(server(), "news", "notices").size();
        assertTrue(loadMore("getNotifyList"));
        assertTrue(app.waitFor(() -> count("getNotifyList") == all, 10000));
        app.wait(600);
        assertFalse(loadMore("getNotifyList"));
        // a "new article" notice shows the title and opens the article
        String text = ((android.widget.TextView) row("getNotifyList", 1).findViewById(R.id.tv_content)).getText().toString();
        row("getNotifyList", 1).performClick();
        app.wait(100);
        assertTrue(app.activity() instanceof OfficialDetailActivity);
        String officialId = app.activity().getIntent().getStringExtra("officialId");
        assertEquals(text, ServerData.find(server(), "news", "officialNews", "officialId", officialId).get("officialTitle") + ", 点击查看>>");
    }

    @Test
    public void noInteractionsYetOrLoggedOutShowsWhy() {
        loginByCode("13905000023");
        app.click("消息").click("互动");
        assertTrue(app.waitFor(() -> "您还未收到消息哦~".equals(((android.widget.TextView) page("getInteractList")
                .findViewById(R.id.tv_error)).getText().toString()), 10000));
        // logged out, the same page offers to log in again
        app.click("我的").click("登出账号").click("btn_confirm");
        app.click("消息").click("互动");
        View error = page("getInteractList");
        // error is captured once, and the wait keeps polling that same page view for the
        // logged-out text.
        assertTrue(app.waitFor(() -> "您还没有登录哦~".equals(((android.widget.TextView) error.findViewById(R.id.tv_error)).getText().toString()), 10000));
        assertEquals(View.VISIBLE, error.findViewById(R.id.btn_error).getVisibility());
    }

    @Test
    public void loggedOutTheMessagePagesAskToLogIn() {
        home().click("消息").click("通知");
        assertEquals("您还没有登录哦~", app.text("tv_error"));
        app.click("点击登录");
        assertTrue(app.activity() instanceof LoginActivity);
        // The login screen is opened with action extra 5; 0 is what is returned when the extra is
        // missing.
        assertEquals(5, app.activity().getIntent().getIntExtra("action", 0));
    }
}
