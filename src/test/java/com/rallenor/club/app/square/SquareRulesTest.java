/*
 * Checks two rules of the square against the test server. A like belongs to the server: it
 * survives a refresh and is taken back once. Blank comments and posts are refused with a toast and
 * leave the stored counts unchanged.
 */
package com.rallenor.club.app.square;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules the square rests on: likes are counted per user by the server; empty comments and posts are refused. */
public class SquareRulesTest extends SquareTestBase {

    @Test
    public void aLikeIsTheServersAfterARefreshAndIsTakenBackOnce() {
        loginByCode("13900060051");
        openSquare();
        int p = rowOf("rv_content", "新版本的壁纸已上线");
        int likes = dynamic("d6").getIntValue("thumbsUpCount");
        click(app.row("rv_content", p), "tv_like");
        // Waits on the server's count, not the screen, so the refresh below starts from the stored
        // like.
        assertTrue(app.waitFor(() -> dynamic("d6").getIntValue("thumbsUpCount") == likes + 1, 3000));

        // a refresh shows the server's count and this user's like
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) app.find("refresh_layout")).autoRefresh();
        // A fixed wait lets the refresh finish; the row is then found again, as its position may
        // have moved.
        app.wait(1500);
        int q = rowOf("rv_content", "新版本的壁纸已上线");
        assertEquals(String.valueOf(likes + 1), text(app.row("rv_content", q), "tv_like"));
        assertTrue(view(app.row("rv_content", q), "tv_like").isSelected());

        // One click on the refreshed row takes the like back on screen and on the server.
        click(app.row("rv_content", q), "tv_like");
        assertTrue(app.waitFor(() -> text(app.row("rv_content", q), "tv_like").equals(String.valueOf(likes)), 3000));
        assertEquals(likes, dynamic("d6").getIntValue("thumbsUpCount"));
        assertFalse(dynamic("d6").getBooleanValue("thumbsUp"));
    }

    @Test
    public void emptyCommentAndEmptyPostAreRefused() {
        loginByCode("13900060052");
        openSquare();
        int p = rowOf("rv_content", "新版本的壁纸已上线");
        int comments = dynamic("d6").getIntValue("commentCount");
        click(app.row("rv_content", p), "tv_comment");
        // Text of only spaces counts as empty: a toast shows and the dialog stays open.
        sendComment("   ");
        assertEquals("发送内容不能为空哦", app.toast());
        assertNotNull("the dialog stays", app.find("finish_btn"));
        app.back();
        app.wait(300);
        assertEquals(comments, dynamic("d6").getIntValue("commentCount"));
        assertEquals(String.valueOf(comments), text(app.row("rv_content", p), "tv_comment"));

        // The stored total is taken before the blank post so it can be shown unchanged after.
        int total = dynamics();
        app.click("iv_publish").click("btn_dynamic");
        app.type("et_content", "  ").click("tv_right");
        assertEquals("内容不能为空", app.toast());
        assertTrue(app.activity() instanceof DynamicEditorActivity);
        assertEquals(total, dynamics());
    }
}
