/*
 * Checks the Square tab's hot feed: its paging, the navigation from a row, and the actions on a
 * row, each against the test server. The first test only reads, paging the feed and opening a
 * forward's source, the user center and the detail. The second logs in and changes d12 through
 * likes, a comment, a follow and a forward. It reads the server's values before each action and
 * compares screen and server after it.
 */
package com.rallenor.club.app.square;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.user.UserCenterActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Square tab's hot feed: newest first, paged by 10 from index 0, and the actions on a row. */
public class SquareHomeTest extends SquareTestBase {

    @Test
    public void hotFeedPagesFromZeroAndOpensDetailUserAndForwardSource() {
        openSquare();
        RecyclerView rv = app.list("rv_content");
        int total = dynamics();
        // A second page must exist: more than 10 stored dynamics, with only 10 shown at first.
        assertTrue(total > 10);
        assertEquals(10, rv.getAdapter().getItemCount());
        // pulling up asks for index 1, the rest
        loadMore();
        // One load more must bring all the rest, so the stored count stays at most 20; with 13
        // stored, the first page shows 10 and the second the other 3.
        assertTrue(app.waitFor(() -> rv.getAdapter().getItemCount() == total, 5000));
        // The last row holds the oldest dynamic, as the feed is newest first.
        assertEquals("广场开放啦，欢迎大家分享游戏日常。", text(app.row("rv_content", total - 1), "tv_content"));

        // a forward shows its source and opens it
        View forward = view(app.row("rv_content", rowOf("rv_content", "说得好，收藏了")), "layout_forward");
        assertEquals("云中君", text(forward, "tv_username"));
        assertTrue(text(forward, "tv_content").startsWith("开局先看@管仲"));
        forward.performClick();
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicDetailActivity && "开局先看@管仲的图鉴，通商最要紧，多谢@长安客指点"
                .equals(app.text("tv_content")), 5000));
        app.back();

        // the author opens the user center, the row the detail
        click(app.row("rv_content", rowOf("rv_content", "说得好，收藏了")), "box_user");
        assertTrue(app.activity() instanceof UserCenterActivity);
        assertEquals("u2", app.activity().getIntent().getStringExtra("userId"));
        // its 动态 tab lists that user's dynamics only
        int theirs = call("queryDynamicList", Map.of("type", 0, "userIds", List.of("u2"), "index", 0, "count", 10))
                .getJSONArray("dynamicRespVos").size();
        app.click("动态");
        assertTrue(app.waitFor(() -> app.list("rv_content") != null && app.list("rv_content").getAdapter().getItemCount() == theirs, 5000));
        for (int i = 0; i < theirs; i++) assertEquals("长安客", text(view(app.row("rv_content", i), "layout_user"), "tv_username"));
        app.back();
        app.row("rv_content", rowOf("rv_content", "说得好，收藏了")).performClick();
        app.wait(100);
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicDetailActivity && "说得好，收藏了".equals(app.text("tv_content")), 5000));
    }

    @Test
    public void hotFeedLikeCommentFollowAndForward() {
        loginByCode("13900060001");
        openSquare();
        String me = userId();
        int p = rowOf("rv_content", "开局先看");
        // The like count is read from the server first, and the row must already show it.
        int likes = dynamic("d12").getIntValue("thumbsUpCount");
        assertEquals(String.valueOf(likes), text(app.row("rv_content", p), "tv_like"));

        // like, then take it back
        click(app.row("rv_content", p), "tv_like");
        assertTrue(app.waitFor(() -> text(app.row("rv_content", p), "tv_like").equals(String.valueOf(likes + 1)), 3000));
        // The liked state shows as the selected state of the like view.
        assertTrue(view(app.row("rv_content", p), "tv_like").isSelected());
        assertEquals(likes + 1, dynamic("d12").getIntValue("thumbsUpCount"));
        // The like leaves a type-18 record in u1's interactions naming d12 and this user.
        assertTrue(interacts("u1").stream().anyMatch(i -> i.getIntValue("interactType") == 18
                && me.equals(i.getString("userId")) && "d12".equals(i.getString("contentId"))));
        // A second click takes the like back: the count returns to its start and the server drops
        // this user's like.
        click(app.row("rv_content", p), "tv_like");
        assertTrue(app.waitFor(() -> text(app.row("rv_content", p), "tv_like").equals(String.valueOf(likes)), 3000));
        assertFalse(dynamic("d12").getBooleanValue("thumbsUp"));

        // comment: counted, and shown first under the row
        int comments = dynamic("d12").getIntValue("commentCount");
        click(app.row("rv_content", p), "tv_comment");
        sendComment("写得真好");
        assertTrue(app.waitFor(() -> text(app.row("rv_content", p), "tv_comment").equals(String.valueOf(comments + 1)), 3000));
        // The row's more-comments text also carries the new count, and the server lists the new
        // comment first with this user as its author.
        assertTrue(text(app.row("rv_content", p), "tv_click_more").contains(String.valueOf(comments + 1)));
        JSONObject first = dynamic("d12").getJSONArray("commentList").getJSONObject(0);
        assertEquals("写得真好", first.getString("contextStr"));
        assertEquals(me, first.getJSONObject("createUser").getString("id"));

        // follow the author, then unfollow
        click(app.row("rv_content", p), "btn_follow");
        assertTrue(app.waitFor(() -> text(app.row("rv_content", p), "btn_follow").equals("已关注"), 3000));
        assertTrue(server().follows.get(me).contains("u1"));
        // the forward of the same author's dynamic shows it too
        assertEquals("已关注", text(view(app.row("rv_content", rowOf("rv_content", "说得好，收藏了")), "layout_forward"), "btn_follow"));
        click(app.row("rv_content", p), "btn_follow");
        assertTrue(app.waitFor(() -> text(app.row("rv_content", p), "btn_follow").equals("关注"), 3000));
        assertFalse(server().follows.get(me).contains("u1"));

        // forward it with a word
        int forwards = dynamic("d12").getIntValue("forwardCount");
        click(app.row("rv_content", p), "tv_forward");
        assertTrue(app.activity() instanceof DynamicEditorActivity);
        assertTrue(app.text("tv_content").startsWith("开局先看@管仲"));
        app.type("et_content", "转给大家看看").click("tv_right");
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicDetailActivity && "转给大家看看".equals(app.text("tv_content")), 5000));
        String id = app.activity().getIntent().getStringExtra("dynamicId");
        JSONObject mine = dynamic(id);
        assertEquals(me, mine.getString("userId"));
        // The new dynamic is this user's and names d12 as its source.
        assertEquals("d12", mine.getJSONObject("forwardInfo").getString("forwardId"));
        assertEquals(forwards + 1, dynamic("d12").getIntValue("forwardCount"));
    }
}
