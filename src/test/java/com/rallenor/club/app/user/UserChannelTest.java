/*
 * Checks a user's channel list and channel detail after one visit to the 华夏茶馆 community. That
 * visit is the day's sign-in task. The list must show Lv1 with 5 experience. The detail must show
 * the experience still available today, seven task rows and, under 成长等级, a level table of eighteen
 * rows.
 */
package com.rallenor.club.app.user;

import com.rallenor.club.app.community.CommunityActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserChannelTest extends UserTestBase {
    @Test
    public void aChannelShowsItsLevelTodaysTasksAndTheLevelTable() {
        loginByCode("13960100011");
        // today's sign-in in the community is the channel's first task
        app.click("首页");
        // the community card, folded or unfolded
        app.waitFor(() -> app.find("华夏茶馆") != null, 5000);
        app.click("华夏茶馆");
        assertTrue(app.waitFor(() -> app.activity() instanceof CommunityActivity && app.find("综合讨论") != null, 5000));
        app.wait(500).back();
        app.click("我的").click("个人主页").click("频道");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 5000));
        assertEquals("Lv1", app.rowText("rv_content", 0, "tv_level"));
        assertEquals("经验值 5", app.rowText("rv_content", 0, "tv_exp"));

        app.item("rv_content", 0);
        assertTrue(app.waitFor(() -> app.activity() instanceof UserChannelActivity, 3000));
        assertEquals("Lv1", app.text("tv_level"));
        assertEquals("今日还可以获得155", app.text("tv_exp"));
        // 5/50 is the 5 experience from the visit out of the 50 needed for the next level.
        assertTrue(app.find("5/50") != null);
        assertTrue(app.waitFor(() -> app.count("rv_content") == 7, 3000));
        // Row 0, the sign-in task, is done once of once, while row 1 has none of its two done.
        assertEquals("1/1", app.rowText("rv_content", 0, "tv_count"));
        assertEquals("0/2", app.rowText("rv_content", 1, "tv_count"));
        app.click("成长等级");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 18, 3000));
        // Row 1 of the level table needs 50, matching the 5/50 progress shown for Lv1.
        assertEquals("50", app.rowText("rv_content", 1, "tv_exp"));
    }
}
