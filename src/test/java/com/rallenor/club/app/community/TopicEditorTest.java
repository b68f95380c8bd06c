/*
 * Drives the topic editor through the UI and checks what reaches the server's stored topics. The
 * first test writes a topic with a title, body text, an @-mention of a followed user, a link to
 * another topic, a tag and an uploaded image, and publishes it. It then reopens the topic from the
 * detail page's menu and edits the title, and the tag must survive. The second test leaves a
 * half-written topic and checks that the editor offers it back: the editor stays empty when the
 * offer is declined and is refilled when it is accepted.
 */
package com.rallenor.club.app.community;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.R;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;

import java.io.IOException;

import clubserver.ClubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TopicEditorTest extends CommunityTestBase {
    /**
     * Returns null when the user has stored no topic; with several topics, findFirst returns
     * whichever the stream lists first.
     */
    private static JSONObject topicBy(String userId) {
        return stored("topics").stream().filter(t -> userId.equals(t.getString("userId"))).findFirst().orElse(null);
    }

    @Test
    public void writeTopicWithImageTagAtAndLinkThenEditIt() throws IOException {
        loginByCode("13970000051");
        String me = SyAccount.getUserId(app.activity());
        // The user follows u1 before the editor opens, so u1 can be picked under tv_at as 云中君; the
        // stored body later carries it as 云中君#==#u1.
        ClubServer.setOf(server().follows, me).add("u1");
        openCommunity();
        app.click("iv_edit");
        assertTrue(app.activity() instanceof TopicEditorActivity);
        app.type("et_title", "我的城池心得");
        ((EditText) app.row("rv_content", 0).findViewById(R.id.et_content)).setText("先建农田");
        app.wait(100);

        // @ a followed user
        app.click("tv_at");
        assertTrue(app.waitFor(() -> app.find("云中君") != null, 8000));
        app.click("云中君");
        // a link to a topic found by its title
        app.click("tv_link");
        app.type("et_search", "商鞅变法").click("btn_search");
        assertTrue(app.waitFor(() -> app.find("商鞅变法心得") != null, 8000));
        // Takes the first search result, which the wait above showed to be 商鞅变法心得; it is stored in
        // the body with id t2.
        app.item("lv_content", 0);
        // a tag, chosen over another: the field shows the chosen one alone
        app.click("et_tag").click("闲聊").click("攻略");
        assertEquals("攻略", app.text("et_tag"));
        // an image from the gallery, uploaded at once
        app.click("ibtn_image").pick("city.png");
        // Publishing must wait until the server's file map holds a key ending in city.png, that
        // is, until the upload has finished.
        assertTrue(app.waitFor(() -> server().files.keySet().stream().anyMatch(k -> k.endsWith("city.png")), 10000));
        app.wait(300);

        app.click("tv_right");
        assertTrue(app.waitFor(() -> app.activity() instanceof TopicDetailActivity && "我的城池心得".equals(app.text("tv_title")), 10000));
        JSONObject topic = topicBy(me);
        assertNotNull(topic);
        String body = topic.getJSONArray("contentList").toJSONString();
        // Each inserted piece is stored in contentList as a tag holding name#==#id; the body is
        // the assert message, so a failure prints it whole.
        assertTrue(body, body.contains("先建农田") && body.contains("<at-user>云中君#==#u1</at-user>")
                && body.contains("<at-posts>商鞅变法心得#==#t2</at-posts>") && body.contains("city.png"));
        // The chosen tag 攻略 is stored as label l1, and the topic's section is s1.
        assertEquals("l1", topic.getJSONArray("labelInfos").getJSONObject(0).getString("labelId"));
        assertEquals("s1", topic.getJSONObject("childInfos").getString("labelId"));

        // the author edits it from the detail's menu
        clickOutside("ibtn_expand");
        popup("tv_edit");
        assertTrue(app.activity() instanceof TopicEditorActivity);
        assertEquals("我的城池心得", app.text("et_title"));
        // its tag is offered selected and kept
        assertTrue(app.waitFor(() -> "攻略".equals(app.text("et_tag")), 8000));
        app.type("et_title", "我的城池心得（修订）").click("tv_right");
        assertTrue(app.waitFor(() -> app.activity() instanceof TopicDetailActivity && "我的城池心得（修订）".equals(app.text("tv_title")), 10000));
        // The stored title follows the edit, and the label l1 chosen at creation is still there.
        assertEquals("我的城池心得（修订）", topicBy(me).getString("topicTitle"));
        assertEquals("l1", topicBy(me).getJSONArray("labelInfos").getJSONObject(0).getString("labelId"));
    }

    @Test
    public void draftIsKeptAndOfferedBack() {
        loginByCode("13970000052");
        openCommunity();
        app.click("iv_edit");
        app.type("et_title", "没写完的帖子");
        ((EditText) app.row("rv_content", 0).findViewById(R.id.et_content)).setText("草稿内容");
        // Leaving with unsaved text is what keeps the draft.
        app.click("btn_back");
        assertTrue(app.waitFor(() -> app.activity() instanceof CommunityActivity, 2000));
        // offered back: declined, the editor stays empty; kept, it is filled again
        app.click("iv_edit");
        assertTrue(app.find("是否恢复上次未发布的内容") != null);
        // Declining does not discard the draft: the next open still offers it, and btn_confirm
        // refills both the title and the first body row.
        app.click("btn_cancel");
        assertEquals("", app.text("et_title"));
        app.click("btn_back");
        app.waitFor(() -> app.activity() instanceof CommunityActivity, 2000);
        app.click("iv_edit");
        app.click("btn_confirm");
        assertEquals("没写完的帖子", app.text("et_title"));
        assertEquals("草稿内容", ((EditText) app.row("rv_content", 0).findViewById(R.id.et_content)).getText().toString());
    }
}
