/*
 * Opens one dynamic's detail from the Square feed and checks each action on it, on a comment and
 * on its @-links against the test server. openDetail waits until the comments have loaded and
 * returns the header view. The tests read that header's counters as numbers through count before
 * and after an action. Server state comes from dynamic, queryDynamicComment, the follows set and
 * the interaction records. The @-link test clicks a SyClickSpan found by its type through span.
 */
package com.rallenor.club.app.square;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.community.dialog.AtlasMDialog;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.view.span.SyClickSpan;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One dynamic with its comments: the actions on it and on a comment, and its @-links. */
public class DynamicDetailTest extends SquareTestBase {

    /** Square tab -> the row with this text, until the detail and its comments show */
    private View openDetail(String text) {
        openSquare();
        app.row("rv_content", rowOf("rv_content", text)).performClick();
        // A short pause after the tap lets the new activity start before polling begins.
        app.wait(100);
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicDetailActivity && app.list("rv_comment") != null
                && app.list("rv_comment").getAdapter().getItemCount() > 0, 5000));
        // Returning the header keeps later lookups inside the dynamic's own block, since comment
        // rows use the same ids such as tv_like and tv_comment.
        return app.find("layout_dynamic");
    }

    private int count(View header, String id) {
        // Parses the counter text as a number; text that is not a plain integer throws
        // NumberFormatException.
        return Integer.parseInt(text(header, id));
    }

    @Test
    public void likeCommentFollowForwardAndACommentsLikeAndReply() {
        loginByCode("13900060011");
        String me = userId();
        View header = openDetail("开局先看");
        JSONObject d12 = dynamic("d12");
        // The list holds every comment the server counts for d12, and the header shows that same
        // count.
        assertEquals(d12.getIntValue("commentCount"), app.list("rv_comment").getAdapter().getItemCount());
        assertEquals(d12.getIntValue("commentCount"), count(header, "tv_comment"));

        // like the dynamic
        int likes = count(header, "tv_like");
        click(header, "tv_like");
        assertTrue(app.waitFor(() -> count(header, "tv_like") == likes + 1, 3000));
        assertTrue(dynamic("d12").getBooleanValue("thumbsUp"));

        // a new comment goes on top
        int comments = count(header, "tv_comment");
        click(header, "tv_comment");
        // A comment sent from the header lands in row 0 and raises the count by one both on screen
        // and on the server.
        sendComment("细节写得好");
        assertTrue(app.waitFor(() -> count(header, "tv_comment") == comments + 1, 3000));
        assertEquals("细节写得好", text(app.row("rv_comment", 0), "tv_content"));
        assertEquals(comments + 1, dynamic("d12").getIntValue("commentCount"));

        // like a comment, and reply to it: the reply shows under it, its author is told
        int c1 = rowOf("rv_comment", "管仲确实好用");
        int c1Likes = count(app.row("rv_comment", c1), "tv_like");
        click(app.row("rv_comment", c1), "tv_like");
        assertTrue(app.waitFor(() -> count(app.row("rv_comment", c1), "tv_like") == c1Likes + 1, 3000));
        assertTrue(interacts("u2").stream().anyMatch(i -> i.getIntValue("interactType") == 19 && "c1".equals(i.getString("contentId"))
                && me.equals(i.getString("userId"))));
        click(app.row("rv_comment", c1), "tv_comment");
        sendComment("同感");
        // The reply shows in the nested rv_comment of comment row c1, not as a new top-level row.
        assertTrue(app.waitFor(() -> text(view(app.row("rv_comment", c1), "rv_comment"), "tv_content").endsWith("同感"), 3000));
        // Asking for comment c1 returns it as one floor with its child replies; the first child
        // must be the reply just sent, and the floor keeps this user's like.
        JSONObject floor = call("queryDynamicComment", Map.of("commentId", "c1", "userId", me, "index", 0, "count", 30))
                .getJSONArray("dynamicCommentRespVos").getJSONObject(0);
        assertEquals("同感", floor.getJSONArray("childCommentList").getJSONObject(0).getString("contextStr"));
        assertTrue(floor.getBooleanValue("thumbsUp"));
        assertTrue(interacts("u2").stream().anyMatch(i -> i.getIntValue("interactType") == 17 && "c1".equals(i.getString("contentId"))));

        // follow the author
        click(header, "btn_follow");
        assertTrue(app.waitFor(() -> "已关注".equals(text(header, "btn_follow")), 3000));
        // The follow is kept by the server in this user's follow set.
        assertTrue(server().follows.get(me).contains("u1"));

        // forward it
        click(header, "tv_forward");
        assertTrue(app.activity() instanceof DynamicEditorActivity);
        app.type("et_content", "值得一看").click("tv_right");
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicDetailActivity && "值得一看".equals(app.text("tv_content")), 5000));
        // The forward opens as a new detail whose intent carries its id; the server's record of it
        // names d12 as the source.
        assertEquals("d12", dynamic(app.activity().getIntent().getStringExtra("dynamicId")).getJSONObject("forwardInfo").getString("forwardId"));
    }

    /** the span of this type in the text */
    private static SyClickSpan span(TextView text, int type) {
        // Scans every SyClickSpan over the whole text and returns the first of this type; none
        // found throws, so a missing link fails the test here.
        for (SyClickSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), SyClickSpan.class)) {
            if (span.getType() == type) return span;
        }
        throw new IllegalArgumentException("no span " + type);
    }

    @Test
    public void atlasEntryAndUserLinkOpen() {
        View header = openDetail("开局先看");
        TextView content = (TextView) view(header, "tv_content");
        span(content, 3).onClick(content);
        // a6, a minister: the minister's dialog
        assertTrue(app.waitFor(() -> app.dialog() != null && "管仲".equals(app.text("tv_name")), 5000));
        // The dialog is looked up by its class's simple name as the fragment tag.
        assertTrue(((androidx.fragment.app.FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag(AtlasMDialog.class.getSimpleName()) != null);
        app.back();

        // The type-4 span opens the user center, with u2 in the intent.
        span(content, 4).onClick(content);
        app.wait(100);
        assertTrue(app.activity() instanceof UserCenterActivity);
        assertEquals("u2", app.activity().getIntent().getStringExtra("userId"));
    }
}
