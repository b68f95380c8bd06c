/*
 * Exercises the topic detail screen against the test server: commenting, replying and editing;
 * likes and dislikes on the topic and on a comment; collecting, following, sharing and reporting;
 * and comment sorting with an author-only filter. Each check pairs what the screen shows with what
 * the server holds, read from stored lists or through calls to getTopicInfo and queryTopicComment.
 * The topic's own bar and each comment row use the same view ids, so outside and outsideText reach
 * the topic's views while row and rowText reach into the comment list.
 */
package com.rallenor.club.app.community;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.rallenor.club.AppDriver.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TopicDetailTest extends CommunityTestBase {
    /** the stored comments of a user on a topic */
    private static List<JSONObject> comments(String topicId, String userId) {
        // Keeps the server's order, so index 0 is the user's first comment on the topic and index
        // 1 the reply made after it.
        return stored("comments").stream().filter(c -> topicId.equals(c.getString("topicId")) && userId.equals(c.getString("userId")))
                .collect(Collectors.toList());
    }

    @Test
    public void commentReplyAndEditOwnComment() {
        loginByCode("13970000011");
        String me = SyAccount.getUserId(app.activity());
        openTopic("有人一起玩吗");
        // The bar shows empty text when there are no comments, so that case is read as 0 instead
        // of being handed to parseInt.
        int talks = Integer.parseInt(app.text("tv_comment").isEmpty() ? "0" : outsideText("tv_comment"));

        // a new comment goes on top of the list and raises the count
        clickOutside("tv_comment");
        send("先发展人口");
        // A new comment is placed at row 0, so its text is looked for there.
        assertTrue(app.waitFor(() -> app.rowText("rv_comment", 0, "tv_content").contains("先发展人口"), 8000));
        assertEquals(String.valueOf(talks + 1), outsideText("tv_comment"));
        JSONObject mine = comments("t4", me).get(0);
        assertTrue(mine.getString("contentStr").contains("先发展人口"));

        // a reply to it shows under the comment
        app.item("rv_comment", 0, "tv_comment");
        send("补充一句");
        assertTrue(app.waitFor(() -> "1".equals(app.rowText("rv_comment", 0, "tv_comment")), 8000));
        // A reply is stored as its own comment whose parentId is the id of the comment it answers.
        assertEquals(mine.getString("commentId"), comments("t4", me).get(1).getString("parentId"));

        // edit: the expand menu of one's own comment, the dialog keeps the text, the new one is stored
        app.item("rv_comment", 0, "ibtn_expand");
        popup("tv_edit");
        assertEquals("先发展人口", app.text("edit_text"));
        send("先发展农业");
        assertTrue(app.waitFor(() -> app.rowText("rv_comment", 0, "tv_content").contains("先发展农业"), 8000));
        assertTrue(comments("t4", me).get(0).getString("contentStr").contains("先发展农业"));

        // with rows shown, a second comment raises the bar's count again
        clickOutside("tv_comment");
        send("再发展商业");
        assertTrue(app.waitFor(() -> String.valueOf(talks + 2).equals(outsideText("tv_comment")), 8000));
    }

    @Test
    public void likeDislikeTopicAndComment() {
        loginByCode("13970000012");
        String me = SyAccount.getUserId(app.activity());
        openTopic("秦朝建筑顺序");
        clickOutside("tv_like");
        assertTrue(app.waitFor(() -> outside("tv_like").isSelected(), 8000));
        assertEquals("1", outsideText("tv_like"));
        assertTrue(topic("t6", me).getBooleanValue("isZan"));
        // a dislike takes the like back
        clickOutside("tv_unlike");
        assertTrue(app.waitFor(() -> outside("tv_unlike").isSelected(), 8000));
        assertFalse(outside("tv_like").isSelected());
        // With the like taken back the count is zero, which the bar shows as empty text rather
        // than 0.
        assertEquals("", outsideText("tv_like"));
        assertTrue(topic("t6", me).getBooleanValue("isCai"));
        assertFalse(topic("t6", me).getBooleanValue("isZan"));
        // a second tap takes the dislike back
        clickOutside("tv_unlike");
        assertTrue(app.waitFor(() -> !outside("tv_unlike").isSelected(), 8000));
        // The server's dislike count of the topic must be back at 0 too, not just the view's
        // selected state.
        assertEquals(0, topic("t6", me).getIntValue("caiCount"));

        // a comment: like, then dislike
        clickOutside("tv_comment");
        send("砖瓦先行");
        assertTrue(app.waitFor(() -> app.rowText("rv_comment", 0, "tv_content").contains("砖瓦先行"), 8000));
        app.item("rv_comment", 0, "tv_like");
        assertTrue(app.waitFor(() -> app.row("rv_comment", 0).findViewById(id("tv_like")).isSelected(), 8000));
        assertEquals("1", app.rowText("rv_comment", 0, "tv_like"));
        app.item("rv_comment", 0, "tv_unlike");
        assertTrue(app.waitFor(() -> app.row("rv_comment", 0).findViewById(id("tv_unlike")).isSelected(), 8000));
        // Passing this user as both viewer and author yields only their own comments, with hadCai
        // and hadZan showing their own marks.
        JSONObject comment = floors("t6", me, me).get(0);
        assertTrue(comment.getBooleanValue("hadCai"));
        assertFalse(comment.getBooleanValue("hadZan"));
    }

    @Test
    public void collectFollowShareAndReport() {
        loginByCode("13970000013");
        String me = SyAccount.getUserId(app.activity());
        openTopic("名臣搭配推荐");
        app.click("iv_menu");
        popup("tv_collect");
        // getOrDefault covers a user for whom the server holds no collection set yet.
        assertTrue(app.waitFor(() -> server().topicCollections.getOrDefault(me, java.util.Set.of()).contains("t8"), 8000));
        clickOutside("btn_follow");
        assertTrue(app.waitFor(() -> "已关注".equals(outsideText("btn_follow")), 8000));
        assertTrue(server().follows.get(me).contains("u2"));
        clickOutside("btn_follow");
        assertTrue(app.waitFor(() -> "关注".equals(outsideText("btn_follow")), 8000));
        assertFalse(server().follows.get(me).contains("u2"));

        app.click("iv_menu");
        popup("tv_share");
        assertTrue(shown("ShareDialog"));
        app.back();

        // report reasons: the one tapped is sent with the topic; cancel sends nothing
        int reports = stored("reports").size();
        clickOutside("ibtn_expand");
        popup("tv_report");
        app.click("人身攻击");
        assertTrue(app.waitFor(() -> stored("reports").size() == reports + 1, 8000));
        JSONObject report = stored("reports").get(reports);
        assertEquals("t8", report.getString("contentId"));
        assertEquals(4, report.getIntValue("type"));
        assertEquals("人身攻击", report.getString("reportReason"));
        assertEquals(me, report.getString("userId"));
        assertTrue(app.find("举报成功") != null);
        app.back();
        clickOutside("ibtn_expand");
        popup("tv_report");
        app.click("取消");
        assertTrue(app.waitFor(() -> stored("reports").size() == reports + 1, 5000));
    }

    @Test
    public void commentSortAndOnlyAuthor() {
        home();
        openTopic("开局三步走");
        // All three comments must be loaded before the order checks, since before fails whenever a
        // text is missing.
        app.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) app.find("rv_comment")).getAdapter().getItemCount() >= 3, 8000);
        // newest first by default, then earliest, then most liked
        assertTrue(before("谢谢支持", "官方点赞") && before("官方点赞", "学到了"));
        app.click("最早");
        assertTrue(app.waitFor(() -> before("学到了", "官方点赞") && before("官方点赞", "谢谢支持"), 8000));
        app.click("最热");
        assertTrue(app.waitFor(() -> before("官方点赞", "学到了") && before("学到了", "谢谢支持"), 8000));
        // only the author's comments and remarks, and back
        clickOutside("ibtn_expand");
        popup("tv_only_ta");
        // With only the author shown, the reader's comment drops out and the author's becomes row
        // 0, and the remark list empties; a second tap brings both back.
        assertTrue(app.waitFor(() -> rowOf("学到了") < 0 && rowOf("谢谢支持") == 0, 8000));
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) app.find("rv_remark")).getAdapter().getItemCount());
        clickOutside("ibtn_expand");
        popup("tv_only_ta");
        assertTrue(app.waitFor(() -> rowOf("学到了") >= 0, 8000));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.find("rv_remark")).getAdapter().getItemCount());
    }

    private boolean before(String a, String b) {
        // True only if a is found above b: with a at row 0 and b at row 2 it holds, but a missing
        // b gives -1 and fails, so both texts must be on screen.
        int pa = rowOf(a);
        return pa >= 0 && pa < rowOf(b);
    }

    private boolean shown(String tag) {
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) app.activity())
                .getSupportFragmentManager().findFragmentByTag(tag);
        // A dialog fragment found by tag counts as shown only while it is added to the activity.
        return f != null && f.isAdded();
    }

    private static JSONObject topic(String topicId, String userId) {
        // Asks with the viewer's userId, so isZan and isCai reflect that user's own marks on the
        // topic.
        return call("getTopicInfo", Map.of("topicId", topicId, "userId", userId)).getJSONObject("topicInfo");
    }

    /** the floors of a topic by one author, as the viewer sees them */
    private static List<JSONObject> floors(String topicId, String viewer, String author) {
        // Reads page index 1 with up to 30 comments of type 0; a null author keeps every comment.
        JSONObject reply = call("queryTopicComment", Map.of("type", 0, "topicId", topicId, "userId", viewer, "index", 1, "count", 30));
        return reply.getJSONArray("topicComments").toJavaList(JSONObject.class).stream()
                .filter(c -> author == null || author.equals(c.getString("userId"))).collect(Collectors.toList());
    }

    private String outsideText(String id) {
        // Casts to TextView, so the id must name a text view that lies outside every list.
        return ((android.widget.TextView) outside(id)).getText().toString();
    }
}
