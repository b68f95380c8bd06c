/*
 * Tests the follow list: on one's own list, manage mode lets rows be checked and unfollowed
 * together, while another user's list only shows its entries. The test seeds the server's follow
 * sets directly (the user follows u1, u2 and u3, and u3 follows u1), so the row counts of 3, then
 * 1, then 1 are known before the screens load.
 */
package com.rallenor.club.app.community;

import android.widget.CheckBox;

import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.persistence.SyAccount;

import org.junit.Test;

import java.util.Set;

import clubserver.ClubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FollowManageTest extends CommunityTestBase {
    @Test
    public void ownListBulkUnfollowsAnotherUsersListOnlyShows() {
        loginByCode("13970000031");
        String me = SyAccount.getUserId(app.activity());
        Set<String> mine = ClubServer.setOf(server().follows, me);
        mine.addAll(Set.of("u1", "u2", "u3"));
        ClubServer.setOf(server().follows, "u3").add("u1");

        app.click("我的").click("tv_info");
        assertTrue(app.activity() instanceof FollowManageActivity);
        assertTrue(app.waitFor(() -> app.count("rv_content") == 3, 8000));
        assertEquals("云中君", app.rowText("rv_content", 0, "tv_username"));
        app.click("管理");
        app.item("rv_content", 0);
        app.item("rv_content", 1);
        app.click("btn_cancel");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 8000));
        // mine is the server's live set, so after the first two rows are unfollowed only u3 is
        // left in it.
        assertEquals(Set.of("u3"), mine);
        assertEquals("官方运营", app.rowText("rv_content", 0, "tv_username"));
        // the one left, checked, is all of the list
        app.item("rv_content", 0);
        assertTrue(((CheckBox) app.find("cb_select_all")).isChecked());

        // that user's page -> whom the user follows: listed, without the manage button
        app.click("取消");
        app.item("rv_content", 0);
        assertTrue(app.activity() instanceof UserCenterActivity);
        app.click("tv_info");
        assertTrue(app.activity() instanceof FollowManageActivity);
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 8000));
        assertEquals("云中君", app.rowText("rv_content", 0, "tv_username"));
        // Viewing another user's follows leaves out the manage button, so no rows can be selected
        // for unfollowing there.
        assertTrue(app.find("管理") == null);
    }
}
