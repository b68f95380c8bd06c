/*
 * Checks the page of one comment, reached from the Square feed through the dynamic's detail by
 * openComment, against the test server. After each action the tests ask the server again, through
 * children for the comment's replies and through interacts for interaction records. A row's
 * position in rv_comment is used as its index in the server's reply list, so screen and answer
 * must keep one order.
 */
package com.rallenor.club.app.square;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One comment of a dynamic with its child replies: like it and a reply, reply to it and to a reply. */
public class DynamicCommentTest extends SquareTestBase {

    private JSONArray children(String commentId) {
        // Asks for the first 30 child replies of the comment from index 0, as seen by the current
        // user; each call queries anew, so it reflects the latest action.
        return call("queryDynamicChildComment", Map.of("commentId", commentId, "userId", userId(), "index", 0, "count", 30))
                .getJSONArray("dynamicChildCommentRespVos");
    }

    /** Square -> the dynamic -> a reply under its first comment: the comment's page */
    private void openComment() {
        openSquare();
        // Opens the feed row whose text holds the dynamic's opening words, then waits for the
        // detail and that comment to load.
        app.item("rv_content", rowOf("rv_content", "开局先看"));
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicDetailActivity && app.list("rv_comment") != null
                && rowOf("rv_comment", "管仲确实好用") >= 0, 5000));
        // The extra arguments name a view inside the comment's row, its nested rv_comment and
        // entry 0 there, so the tap lands on the first reply, which leads to the comment's page.
        app.item("rv_comment", rowOf("rv_comment", "管仲确实好用"), "rv_comment", "0");
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicCommentActivity && "管仲确实好用".equals(app.text("tv_content")), 5000));
    }

    @Test
    public void likeTheCommentAndReplyToItAndToAReply() {
        loginByCode("13900060021");
        String me = userId();
        openComment();
        int count = children("c1").size();
        // The page must list exactly as many replies as the server returned, up to the 30 asked
        // for; endsWith then allows text shown before the reply's own words.
        assertTrue(app.waitFor(() -> app.list("rv_comment").getAdapter().getItemCount() == count, 3000));
        assertTrue(text(app.row("rv_comment", 0), "tv_content").endsWith(children("c1").getJSONObject(0).getString("contextStr")));

        // a reply shows its likes, and its 赞 likes it
        int c6 = rowOf("rv_comment", "官方也这么说");
        // c6 serves both as the screen row and as the index into the server's list, which holds
        // only while both keep one order.
        int c6Likes = children("c1").getJSONObject(c6).getIntValue("thumbsUpCount");
        assertEquals(String.valueOf(c6Likes), text(app.row("rv_comment", c6), "tv_like"));
        click(app.row("rv_comment", c6), "tv_like");
        assertTrue(app.waitFor(() -> text(app.row("rv_comment", c6), "tv_like").equals(String.valueOf(c6Likes + 1)), 3000));
        assertTrue(children("c1").getJSONObject(c6).getBooleanValue("thumbsUp"));

        // like the comment
        int likes = Integer.parseInt(app.text("tv_like"));
        app.click("tv_like");
        assertTrue(app.waitFor(() -> app.text("tv_like").equals(String.valueOf(likes + 1)), 3000));
        // The like must leave a type-19 record in u2's interactions naming c1 and this user.
        assertTrue(interacts("u2").stream().anyMatch(i -> i.getIntValue("interactType") == 19 && "c1".equals(i.getString("contentId"))
                && me.equals(i.getString("userId"))));

        // reply to the comment
        app.click("tv_comment");
        sendComment("我也觉得");
        // A new reply is shown first, and the server's first child carries its text and u2 as the
        // user replied to.
        assertTrue(app.waitFor(() -> text(app.row("rv_comment", 0), "tv_content").endsWith("我也觉得"), 3000));
        JSONObject reply = children("c1").getJSONObject(0);
        assertEquals("我也觉得", reply.getString("contextStr"));
        assertEquals("u2", reply.getJSONObject("replyUser").getString("id"));

        // reply to the reply by 官方运营 (c5)
        int c5 = rowOf("rv_comment", "同意");
        click(app.row("rv_comment", c5), "tv_comment");
        sendComment("附议");
        // Replying to a reply puts the replied-to author's name into the new top row; the server
        // marks it as a child reply pointing at c5, and u3 gets a type-17 record.
        assertTrue(app.waitFor(() -> text(app.row("rv_comment", 0), "tv_content").contains("官方运营"), 3000));
        reply = children("c1").getJSONObject(0);
        assertEquals("附议", reply.getString("contextStr"));
        assertTrue(reply.getBooleanValue("replyChild"));
        assertEquals("c5", reply.getString("commentReplyId"));
        assertTrue(interacts("u3").stream().anyMatch(i -> i.getIntValue("interactType") == 17 && "c1".equals(i.getString("contentId"))
                && me.equals(i.getString("userId"))));
    }

    @Test
    public void aReplysLikeTappedLoggedOutIsMadeAfterTheLogin() {
        // This test starts logged out, so the reply's like first leads to the login page.
        String phone = "13900060031";
        openComment();
        assertTrue(app.waitFor(() -> rowOf("rv_comment", "官方也这么说") >= 0, 3000));
        int c6 = rowOf("rv_comment", "官方也这么说");
        app.item("rv_comment", c6, "tv_like");
        assertTrue(app.activity() instanceof LoginActivity);
        loginOnTheCodePage(phone);
        // After login the app must return to the comment page and make the like itself; 15000 ms
        // covers the login flow too, and c6, taken before login, is still the server index.
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicCommentActivity && SyAccount.hasLogin()
                && children("c1").getJSONObject(c6).getBooleanValue("thumbsUp"), 15000));
    }
}
