/*
 * Composes one comment using each tool of the comment dialog (bold red text, an emoji, an @ of an
 * atlas entry, a topic link and an image) and then checks the comment stored on the test server.
 * The styled parts end up as tags inside contentStr, while the image goes into contentList as its
 * first entry, of type 1, whose address ends with the picked file's name.
 */
package com.rallenor.club.app.community;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.view.emoji.EmojiHandler;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommentDialogTest extends CommunityTestBase {
    @Test
    public void composeWithStyleEmojiAtAtlasLinkAndImage() throws IOException {
        loginByCode("13970000061");
        String me = SyAccount.getUserId(app.activity());
        openTopic("晒晒我的城池");
        clickOutside("tv_comment");

        // bold red text
        app.click("ibtn_text");
        assertTrue(app.waitFor(() -> app.find("text_panel") != null, 1000));
        app.click("ibtn_bold").click("ibtn_red");
        ((EditText) app.find("edit_text")).getText().append("好看");
        // an emoji
        app.click("ibtn_emoji");
        assertTrue(app.waitFor(() -> app.find("gv_emoji") != null, 1000));
        app.item("gv_emoji", 0);
        // Takes the emoji's name from the same list the grid shows, so the assertion follows
        // whichever emoji sits at index 0.
        String emoji = EmojiHandler.getEmojiList().get(0).getName();
        // @ an atlas entry: the picker's atlas tab
        app.click("tv_at");
        assertTrue(app.waitFor(() -> app.find("图鉴") != null, 2000));
        app.click("图鉴");
        assertTrue(app.waitFor(() -> app.find("孔子") != null, 8000));
        app.click("孔子");
        // a link to a topic
        app.click("tv_link");
        app.type("et_search", "商鞅变法").click("btn_search");
        assertTrue(app.waitFor(() -> app.find("商鞅变法心得") != null, 8000));
        app.item("lv_content", 0);
        // an image, uploaded at once
        app.click("ibtn_image").pick("wall.png");
        // The image uploads as soon as it is picked, before the comment is sent, so the test waits
        // on the server's file map and then pauses briefly before finishing.
        assertTrue(app.waitFor(() -> server().files.keySet().stream().anyMatch(k -> k.endsWith("wall.png")), 10000));
        app.wait(300);

        app.click("finish_btn");
        assertTrue(app.waitFor(() -> stored("comments").stream().anyMatch(c -> me.equals(c.getString("userId"))), 8000));
        // Filtering by the logged-in user's id picks this test's comment out of the server's
        // shared comment list.
        JSONObject comment = stored("comments").stream().filter(c -> me.equals(c.getString("userId"))).findFirst().get();
        String html = comment.getString("contentStr");
        assertTrue(html, html.contains("<b-color-r>好看</b-color-r>") && html.contains(emoji)
                && html.contains("<at-atlas>孔子#==#a1</at-atlas>") && html.contains("<at-posts>商鞅变法心得#==#t2</at-posts>"));
        assertEquals(1, comment.getJSONArray("contentList").getJSONObject(0).getIntValue("type"));
        assertTrue(comment.getJSONArray("contentList").getJSONObject(0).getString("contentStr").endsWith("wall.png"));
    }
}
