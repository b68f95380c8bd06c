/*
 * Drives the official-news article screen end to end and checks each action against what the
 * server stores. openArticle must run first: it opens the newest item of the news list and waits
 * until the detail screen has loaded. The tests then tap the bottom bar, the comment list and its
 * dialogs. The helpers article, serverComments and thread re-read the article, its comment list
 * and one comment thread from the server, so each on-screen change is matched by a server-side
 * one. Counts are read before an action and compared after it, so the checks hold whatever the
 * seed's starting numbers are.
 */
package com.rallenor.club.app.game;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.AppDriver;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.ServerData;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OfficialNewsTest extends ClubTest {
    /**
     * Title of the newest seeded article; openArticle uses it to tell that the detail screen holds
     * that article and not some other one.
     */
    private static final String TITLE = "周年庆版本内容一览";

    /** Game tab → the newest article of the news list */
    private void openArticle() {
        // Polls until the news list exists and has at least one row, failing after 10 seconds;
        // tapping row 0 any earlier would find nothing.
        assertTrue(app.waitFor(() -> app.find("rv_official") != null
                && ((RecyclerView) app.find("rv_official")).getAdapter().getItemCount() > 0, 10000));
        app.item("rv_official", 0);
        // All three must hold at once (detail activity, expected title, at least one comment), so
        // later counts start from a loaded list.
        assertTrue(app.waitFor(() -> app.activity() instanceof OfficialDetailActivity && TITLE.equals(app.text("tv_title"))
                && comments().getAdapter().getItemCount() > 0, 10000));
        // the first page's finishRefresh(1000) cancels a pull (a sort's autoRefresh) started within that second
        app.wait(1100);
    }

    /** a view of the bottom bar (the comment rows have a tv_like too) */
    private TextView bar(int id) {
        // The search starts at et_comment's parent, so findViewById stays inside the bar and never
        // reaches the like button of a comment row.
        return ((View) app.find("et_comment").getParent()).findViewById(id);
    }

    private RecyclerView comments() {
        return (RecyclerView) app.find("rv_comment");
    }

    private JSONObject article(String userId) {
        // The server's view of the article for this user: officialNews carries the counters, and
        // hadLike and hadColl are this user's flags.
        return ServerData.call(server(), "getDetailOfficialNews", Map.of("officialId", "n18", "userId", userId));
    }

    @Test
    public void articleLikeCollectCommentAndShare() {
        loginByCode("13910090011");
        app.click("首页");
        openArticle();
        String me = userId();
        // Read before any tap, so every later check is the opening count plus one, whatever the
        // seed holds.
        JSONObject before = article(me).getJSONObject("officialNews");
        assertEquals(String.valueOf(before.getIntValue("zanNum")), bar(R.id.tv_like).getText().toString());

        bar(R.id.tv_like).performClick();
        // The like is checked on screen (selected state, then the count) and afterwards on the
        // server.
        assertTrue(app.waitFor(() -> bar(R.id.tv_like).isSelected(), 10000));
        assertEquals(String.valueOf(before.getIntValue("zanNum") + 1), bar(R.id.tv_like).getText().toString());
        assertTrue(article(me).getBooleanValue("hadLike"));

        bar(R.id.tv_collect).performClick();
        assertTrue(app.waitFor(() -> app.find("恭喜你收藏成功") != null, 10000));
        assertTrue(article(me).getBooleanValue("hadColl"));
        assertEquals(before.getIntValue("collecNum") + 1, article(me).getJSONObject("officialNews").getIntValue("collecNum"));
        app.back();

        // Taken before posting, so the wait below needs exactly one new row; taking it after the
        // post would let the wait pass at once.
        int shown = comments().getAdapter().getItemCount();
        app.click("et_comment");
        app.type("edit_text", "新区冲榜").click("finish_btn");
        assertTrue(app.waitFor(() -> comments().getAdapter().getItemCount() == shown + 1, 10000));
        assertEquals(String.valueOf(before.getIntValue("commentNum") + 1), bar(R.id.tv_comment).getText().toString());
        assertEquals(before.getIntValue("commentNum") + 1, article(me).getJSONObject("officialNews").getIntValue("commentNum"));

        // share on the SDK stand-ins: no WeChat, QQ or Weibo app is there
        app.click("tv_share").click("btn_wx");
        assertTrue(app.waitFor(() -> "您还没有安装微信".equals(app.toast()), 10000));
        app.click("tv_share").click("btn_qq");
        assertTrue(app.waitFor(() -> "您还没有安装QQ".equals(app.toast()), 10000));
        app.click("tv_share").click("btn_weibo");
        assertTrue(app.waitFor(() -> "您还没有安装微博".equals(app.toast()), 10000));
    }

    @Test
    public void commentsAreSortedAndPagedBy30AndCanBeRepliedToAndReported() {
        loginByCode("13910090012");
        app.click("首页");
        openArticle();
        // one page of 30, then the rest (more than 30 are seeded)
        int total = serverComments(2).size();
        assertEquals(30, comments().getAdapter().getItemCount());
        RefreshLayout refresh = (RefreshLayout) app.find("refresh_layout");
        // Loads the next page without a swipe; the wait then needs every comment shown and the
        // layout back to idle.
        refresh.autoLoadMore();
        // the next sort once the list has settled
        assertTrue(app.waitFor(() -> comments().getAdapter().getItemCount() == total && refresh.getState() == RefreshState.None, 10000));

        app.click("rb_early");
        // The early sort must start over at a first page of 30, headed by the seeded earliest
        // comment.
        assertTrue(app.waitFor(() -> comments().getAdapter().getItemCount() == 30 && "冲冲冲（1楼）".equals(content(0))
                && refresh.getState() == RefreshState.None, 10000));
        app.click("rb_new");
        // The server's first comment in sort 2 is the one the new sort must put on top; the wait
        // compares its text with row 0.
        JSONObject newest = serverComments(2).getJSONObject(0);
        assertTrue(app.waitFor(() -> newest.getString("content").equals(content(0)), 10000));

        // a reply to the newest comment through the game CommentDialog goes to its author
        AppDriver.row(comments(), 0).findViewById(R.id.tv_content).performClick();
        app.wait(100);
        app.type("edit_text", "同意").click("finish_btn");
        String newestId = newest.getString("commentId");
        assertTrue(app.waitFor(() -> thread(newestId).getJSONArray("childComment").size() == 1, 10000));
        JSONObject reply = thread(newestId).getJSONArray("childComment").getJSONObject(0);
        // replyId must equal the commented author's id, which is what makes the reply go to that
        // author.
        assertEquals(newest.getString("userId"), reply.getString("replyId"));
        assertEquals("同意", reply.getString("content"));
        // and shows at once under the comment, after the re-sorts
        RecyclerView shownReplies = AppDriver.row(comments(), 0).findViewById(R.id.rv_child_comment);
        assertEquals(1, shownReplies.getAdapter().getItemCount());
        assertTrue(((TextView) AppDriver.row(shownReplies, 0).findViewById(R.id.tv_content)).getText().toString().endsWith("：同意"));

        AppDriver.row(comments(), 0).findViewById(R.id.tv_report).performClick();
        app.wait(100);
        app.click("垃圾广告");
        assertTrue(app.waitFor(() -> app.find("举报成功") != null, 10000));
    }

    private String content(int position) {
        return ((TextView) AppDriver.row(comments(), position).findViewById(R.id.tv_content)).getText().toString();
    }

    /** the article's comments as the server has them, in a sort order */
    private JSONArray serverComments(int sort) {
        return ServerData.call(server(), "getOfficialNewsComment", Map.of("officialId", "n18", "userId", userId(),
                "index", 1, "count", 100, "commentSort", sort)).getJSONArray("comment");
    }

    @Test
    public void oneCommentThreadLikeReplyAndReport() {
        loginByCode("13910090013");
        app.click("首页");
        openArticle();
        app.click("rb_early");
        assertTrue(app.waitFor(() -> "冲冲冲（1楼）".equals(content(0)), 10000));
        // Opens the thread of the earliest comment; the seed gives it two replies.
        AppDriver.row(comments(), 0).findViewById(R.id.layout_child_comment).performClick();
        assertTrue(app.waitFor(() -> app.activity() instanceof OfficialCommentActivity && "冲冲冲（1楼）".equals(app.text("tv_lz_comment")), 10000));
        RecyclerView replies = (RecyclerView) app.find("rv_comment");
        assertEquals(2, replies.getAdapter().getItemCount());

        int likes = thread("oc1").getIntValue("zanNum");
        app.click("tv_like");
        // No wait here: the selected state and the count change right on the tap, while the server
        // count is polled below.
        assertTrue(app.find("tv_like").isSelected());
        assertEquals(String.valueOf(likes + 1), app.text("tv_like"));
        assertTrue(app.waitFor(() -> thread("oc1").getIntValue("zanNum") == likes + 1, 10000));

        // reply in the thread to its owner
        app.click("et_comment");
        app.type("edit_text", "楼主说得对").click("finish_btn");
        assertTrue(app.waitFor(() -> replies.getAdapter().getItemCount() == 3, 10000));
        // Index 2, because the new reply comes after the two seeded ones.
        assertEquals("楼主说得对", thread("oc1").getJSONArray("childComment").getJSONObject(2).getString("content"));

        AppDriver.row(replies, 0).findViewById(R.id.tv_report).performClick();
        app.wait(100);
        app.click("人身攻击");
        assertTrue(app.waitFor(() -> app.find("举报成功") != null, 10000));
    }

    private JSONObject thread(String commentId) {
        // Returns the comment object, which carries zanNum and the childComment list.
        return ServerData.call(server(), "getOfficialCommentDetail", Map.of("commentId", commentId, "userId", userId()))
                .getJSONObject("comment");
    }
}
