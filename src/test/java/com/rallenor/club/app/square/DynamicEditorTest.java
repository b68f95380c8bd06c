package com.rallenor.club.app.square;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.user.UserCenterActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new dynamic from the "+" button: text, an uploaded image and an @-mention; then it heads the feed. */
public class DynamicEditorTest extends SquareTestBase {

    @Test
    public void postTextImageAndMentionThenItHeadsTheFeed() throws IOException {
        loginByCode("13900060031");
        String me = userId();
        // follow 长安客 from the feed, so the @ picker lists them
        openSquare();
        click(app.row("rv_content", rowOf("rv_content", "说得好，收藏了")), "btn_follow");
        assertTrue(app.waitFor(() -> server().follows.get(me).contains("u2"), 3000));

        app.click("iv_publish").click("btn_dynamic");
        assertTrue(app.activity() instanceof DynamicEditorActivity);
        app.type("et_content", "新城池落成，");
        EditText content = (EditText) app.find("et_content");
        content.setSelection(content.length());
        app.click("tv_at");
        assertTrue(app.waitFor(() -> app.list("rv_content") != null && app.list("rv_content").getAdapter().getItemCount() > 0, 5000));
        app.row("rv_content", 0).performClick();
        app.wait(100);
        assertEquals("新城池落成，@长安客", app.text("et_content"));

        // the picker's result comes back to the editor, which uploads the image
        int files = server().files.size();
        app.click("ibtn_image").pick("city.png");
        assertTrue(app.waitFor(() -> server().files.size() == files + 1, 5000));
        app.wait(300);

        app.click("tv_right");
        assertTrue(app.waitFor(() -> app.activity() instanceof DynamicDetailActivity && app.text("tv_content").startsWith("新城池落成"), 5000));
        String id = app.activity().getIntent().getStringExtra("dynamicId");
        JSONObject mine = dynamic(id);
        assertEquals(me, mine.getString("userId"));
        assertEquals("新城池落成，<at-user>长安客#==#u2</at-user>", mine.getString("contentStr"));
        String url = mine.getJSONArray("contentList").getJSONObject(0).getString("contentStr");
        assertTrue(url.matches("http://127\\.0\\.0\\.1:8866/files/\\d+_city\\.png"));

        // back on the Square tab, a pull refresh puts it first
        app.back();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) app.find("refresh_layout")).autoRefresh();
        assertTrue(app.waitFor(() -> text(app.row("rv_content", 0), "tv_content").equals("新城池落成，@长安客"), 5000));

        // and in the user's own page, under 动态
        app.click("我的").click("个人主页");
        assertTrue(app.waitFor(() -> app.activity() instanceof UserCenterActivity, 3000));
        app.click("动态");
        assertTrue(app.waitFor(() -> app.list("rv_content") != null && app.list("rv_content").getAdapter().getItemCount() == 1, 5000));
        assertEquals("新城池落成，@长安客", text(app.row("rv_content", 0), "tv_content"));
    }
}
