/*
 * Checks the favourites screen against the in-process ClubServer. Collections are seeded straight
 * into the server's per-user sets. The tests then cover paging, multi-select removal, the 官方 tab,
 * a recreated screen and the empty message. The set from ClubServer.setOf is the one the server
 * reads, so removals made on the screen show up in it and are asserted on it directly.
 */
package com.rallenor.club.app.user;

import com.rallenor.club.R;
import com.rallenor.club.app.game.OfficialDetailActivity;

import org.junit.Test;

import java.util.Set;

import clubserver.ClubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectTest extends UserTestBase {

    @Test
    public void collectedTopicsArePagedAndSeveralAreUncollectedAtOnce() {
        loginByCode("13960100041");
        Set<String> mine = ClubServer.setOf(server().topicCollections, userId());
        // Twelve topic ids t1 to t12, and a page holds ten, so the last two only appear after
        // loadMore.
        for (int i = 1; i <= 12; i++) mine.add("t" + i);
        app.click("我的").click("收藏");
        assertTrue(app.activity() instanceof CollectActivity);
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 5000));
        assertEquals("版本更新说了什么", app.rowText("rv_content", 0, "tv_title"));
        app.loadMore();
        assertTrue(app.waitFor(() -> app.count("rv_content") == 12, 5000));

        app.click("管理");
        assertEquals("取消", app.text("tv_right"));
        // Rows 0 and 1 are removed, and the checks below show they held t12 and t11, leaving ten
        // in the set and on screen.
        app.row("rv_content", 0).findViewById(R.id.cb_select).performClick();
        app.row("rv_content", 1).findViewById(R.id.cb_select).performClick();
        app.click("btn_cancel");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 3000));
        assertEquals(10, mine.size());
        assertFalse(mine.contains("t12") || mine.contains("t11"));
        assertEquals("今天抽到了李白", app.rowText("rv_content", 7, "tv_title"));

        // Select-all followed by delete must empty both the list and the server's set.
        app.click("cb_select_all").click("btn_cancel");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 0, 3000));
        assertTrue(mine.isEmpty());
    }

    @Test
    public void collectedNewsAreListedAndOpen() {
        loginByCode("13960100042");
        Set<String> mine = ClubServer.setOf(server().newsCollections, userId());
        mine.add("n1");
        mine.add("n4");
        app.click("我的").click("收藏").click("官方");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 2, 5000));
        // The 官方 tab offers no 管理 action, unlike the topic tab.
        assertEquals(null, app.find("管理"));
        app.item("rv_content", 0);
        assertTrue(app.activity() instanceof OfficialDetailActivity);
        // Row 0 is n4 although n1 was added first, so the news list does not follow insertion
        // order.
        assertEquals("n4", app.activity().getIntent().getStringExtra("officialId"));
    }

    @Test
    public void managingWorksAfterTheScreenTurns() {
        loginByCode("13960100044");
        ClubServer.setOf(server().topicCollections, userId()).add("t1");
        app.click("我的").click("收藏");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 5000));
        // recreate() rebuilds the activity as a screen turn would, and the list must load again
        // before 管理 can switch its label to 取消.
        app.recreate();
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 5000));
        app.click("管理");
        assertEquals("取消", app.text("tv_right"));
    }

    @Test
    public void anEmptyCollectionSaysSo() {
        loginByCode("13960100043");
        app.click("我的").click("收藏");
        assertTrue(app.waitFor(() -> "您还没有收藏哦~".equals(app.text("tv_error")), 5000));
    }
}
