/*
 * Exercises the comment floors of a topic. The first test opens a floor as a bottom sheet from an
 * inline reply, replies to the floor and to a reply, likes the floor, follows its author and edits
 * its own reply. The second test opens the floor page from an interaction notification, pages its
 * replies by ten and answers there. The third test likes, dislikes and follows from that page.
 * Server data is seeded with call, and each UI action is checked on screen and again through the
 * stored comments or getTopicCommentDetail.
 */
package com.rallenor.club.app.community;


import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopicTalkTest extends CommunityTestBase {
    private static List<JSONObject> repliesBy(String floorId, String userId) {
        // Keeps stored order, so callers index the result by when the replies were sent: get(0) is
        // the user's first reply to that floor.
        return stored("comments").stream().filter(c -> floorId.equals(c.getString("parentId")) && userId.equals(c.getString("userId")))
                .collect(Collectors.toList());
    }

    @Test
    public void floorSheetRepliesToFloorAndReplyLikesAndEdits() {
        loginByCode("13970000021");
        String me = SyAccount.getUserId(app.activity());
        openTopic("开局三步走");
        // the floor "学到了" shows two replies inline; a tap on one opens the floor as a sheet
        int floor = rowOf("学到了");
        app.item("rv_comment", floor, "rv_comment", "0").wait(200);
        assertTrue(app.waitFor(() -> app.dialog() != null && "学到了".equals(app.text("tv_content")) && app.count("rv_comment") >= 2, 10000));
        // Later counts are measured from this number, so each sent reply must add exactly one row.
        int before = app.count("rv_comment");

        // reply to the floor
        clickOutside("tv_comment");
        send("同意楼上");
        assertTrue(app.waitFor(() -> app.count("rv_comment") == before + 1, 8000));
        // The floor 学到了 has the id m1.
        assertEquals(1, repliesBy("m1", me).size());
        // reply to a reply
        app.item("rv_comment", 0, "tv_comment");
        send("回复不客气");
        assertTrue(app.waitFor(() -> app.count("rv_comment") == before + 2, 8000));
        // The second reply answers row 0, which is m4; replyChild marks it as a reply to a reply
        // rather than to the floor.
        JSONObject toChild = repliesBy("m1", me).get(1);
        assertEquals("m4", toChild.getString("replyId"));
        assertTrue(toChild.getBooleanValue("replyChild"));
        // like the floor
        clickOutside("tv_like");
        assertTrue(app.waitFor(() -> outside("tv_like").isSelected(), 8000));
        assertTrue(floorOf("m1", me).getBooleanValue("hadZan"));
        // follow the floor's author
        clickOutside("btn_follow");
        assertTrue(app.waitFor(() -> outside("btn_follow").isSelected(), 8000));
        assertTrue(server().follows.get(me).contains("u2"));
        // edit one's own reply from its menu
        int mine = app.count("rv_comment") - 1;
        app.item("rv_comment", mine, "ibtn_expand");
        popup("tv_edit");
        send("同意楼上的说法");
        assertTrue(app.waitFor(() -> app.rowText("rv_comment", mine, "tv_content").contains("同意楼上的说法"), 8000));
        assertTrue(repliesBy("m1", me).get(1).getString("contentStr").contains("同意楼上的说法"));
    }

    private static JSONObject floorOf(String commentId, String viewer) {
        // Reads the first page (index 1, count 10) of floor commentId as the viewer sees it; the
        // floor itself is the first parentComment and carries that viewer's hadZan and hadCai
        // flags.
        return call("getTopicCommentDetail", Map.of("commentId", commentId, "userId", viewer, "index", 1, "count", 10))
                .getJSONArray("parentComment").getJSONObject(0);
    }

    @Test
    public void floorPageOpensFromTheReplyNotification() {
        loginByCode("13970000022");
        String me = SyAccount.getUserId(app.activity());
        // my comment on a topic, and another player's reply to it
        String floor = call("sendTopicComment", Map.of("topicId", "t5", "userId", me, "contentStr", "<p>粮草靠屯田</p>"))
                .getJSONObject("sendComments").getString("commentId");
        call("replyTopicComment", Map.of("commentId", floor, "communityId", "c1", "userId", "u2", "contentStr", "<p>有道理</p>",
                "replyId", floor, "replyUserId", me, "replyName", "玩家0022"));
        // Adds replies 2 to 11, eleven in all with 有道理, one more than a page of ten.
        for (int i = 2; i <= 11; i++) {
            call("replyTopicComment", Map.of("commentId", floor, "communityId", "c1", "userId", "u2", "contentStr", "<p>第" + i + "条</p>",
                    "replyId", floor, "replyUserId", me, "replyName", "玩家0022"));
        }
        app.click("消息").click("互动");
        assertTrue(app.waitFor(() -> app.find("玩家【长安客】回复了您的帖子评论，请查看>>") != null, 10000));
        app.click("玩家【长安客】回复了您的帖子评论，请查看>>");
        assertTrue(app.waitFor(() -> app.activity() instanceof TopicCommentActivity && "粮草靠屯田".equals(app.text("tv_content")), 10000));
        // The first page holds ten replies, with the first reply, 有道理, at the top.
        assertTrue(app.waitFor(() -> app.count("rv_comment") == 10 && app.rowText("rv_comment", 0, "tv_content").contains("有道理"), 8000));
        // the next page holds the eleventh reply
        app.loadMore();
        assertTrue(app.waitFor(() -> app.count("rv_comment") == 11, 8000));
        // answer from the page
        app.item("rv_comment", 0, "tv_comment");
        send("谢谢指点");
        assertTrue(app.waitFor(() -> app.count("rv_comment") == 12, 8000));
        // Answering row 0 sets replyId to the id of u2's first reply.
        assertEquals(repliesBy(floor, "u2").get(0).getString("commentId"), repliesBy(floor, me).get(0).getString("replyId"));
    }

    @Test
    public void floorPageLikesDislikesAndFollowsTheFloorsAuthor() {
        loginByCode("13970000023");
        String me = userId();
        // my reply on 长安客's floor m1, and 云中君's answer to it
        String mine = call("replyTopicComment", Map.of("commentId", "m1", "communityId", "c1", "userId", me, "contentStr", "<p>收藏了</p>",
                "replyId", "m1", "replyUserId", "u2", "replyName", "长安客")).getJSONObject("sendComments").getString("commentId");
        // A reply to my own reply, marked with replyChild, which produces the notification naming
        // 云中君.
        call("replyTopicComment", Map.of("commentId", "m1", "communityId", "c1", "userId", "u1", "contentStr", "<p>好</p>",
                "replyId", mine, "replyUserId", me, "replyName", "玩家0023", "replyChild", true));
        app.click("消息").click("互动");
        assertTrue(app.waitFor(() -> app.find("玩家【云中君】回复了您的帖子评论，请查看>>") != null, 10000));
        app.click("玩家【云中君】回复了您的帖子评论，请查看>>");
        assertTrue(app.waitFor(() -> app.activity() instanceof TopicCommentActivity && "学到了".equals(app.text("tv_content")), 10000));
        clickOutside("tv_like");
        // A like must set hadZan for this user on the server and select tv_like.
        assertTrue(app.waitFor(() -> floorOf("m1", me).getBooleanValue("hadZan") && outside("tv_like").isSelected(), 8000));
        clickOutside("tv_unlike");
        // A dislike then sets hadCai and also clears the like's selection.
        assertTrue(app.waitFor(() -> floorOf("m1", me).getBooleanValue("hadCai") && !outside("tv_like").isSelected(), 8000));
        clickOutside("btn_follow");
        assertTrue(app.waitFor(() -> "已关注".equals(app.text("btn_follow")) && server().follows.get(me).contains("u2"), 8000));
    }
}
