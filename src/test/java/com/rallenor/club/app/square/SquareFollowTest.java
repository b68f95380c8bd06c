package com.rallenor.club.app.square;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Square tab's followed feed: it asks for a login, then lists the dynamics of the users one follows. */
public class SquareFollowTest extends SquareTestBase {

    @Test
    public void followedFeedListsFollowedUsersAndTakesTheSameActions() {
        openSquare();
        app.click("关注");
        assertTrue(app.waitFor(() -> app.find("您还没有登录哦~") != null, 3000));
        assertNotNull(app.find("点击登录"));

        loginByCode("13900060041");
        String me = userId();
        // back to the Square tab, which is still on its 关注 page, and to its 广场 page
        app.click("广场").click("广场");
        assertTrue(app.waitFor(() -> rowOf("rv_content", "说得好，收藏了") >= 0, 5000));
        click(app.row("rv_content", rowOf("rv_content", "说得好，收藏了")), "btn_follow");
        assertTrue(app.waitFor(() -> server().follows.get(me).contains("u2"), 3000));
        app.click("关注");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) app.find("refresh_layout")).autoRefresh();
        int count = call("queryDynamicList", Map.of("type", 1, "ownId", me, "index", 0, "count", 10))
                .getJSONArray("dynamicRespVos").size();
        assertTrue(count > 0);
        assertTrue(app.waitFor(() -> app.list("rv_content").getAdapter().getItemCount() == count, 5000));
        for (int i = 0; i < count; i++) {
            assertEquals("长安客", text(view(app.row("rv_content", i), "layout_user"), "tv_username"));
            assertEquals("已关注", text(app.row("rv_content", i), "btn_follow"));
        }

        // like a row here too
        int p = rowOf("rv_content", "晚上八点茶馆见");
        int likes = Integer.parseInt(text(app.row("rv_content", p), "tv_like"));
        click(app.row("rv_content", p), "tv_like");
        assertTrue(app.waitFor(() -> text(app.row("rv_content", p), "tv_like").equals(String.valueOf(likes + 1)), 3000));
        assertTrue(dynamic("d8").getBooleanValue("thumbsUp"));

        // unfollow from here
        click(app.row("rv_content", p), "btn_follow");
        assertTrue(app.waitFor(() -> "关注".equals(text(app.row("rv_content", p), "btn_follow")), 3000));
        assertFalse(server().follows.get(me).contains("u2"));
    }
}
