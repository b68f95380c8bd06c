package com.rallenor.club.app.community;

import com.google.android.material.tabs.TabLayout;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.search.SearchActivity;
import com.rallenor.club.app.user.UserCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunityHomeTest extends CommunityTestBase {
    @Test
    public void cardOpensSectionTabsSearchPublishAndMenu() {
        loginByCode("13970000001");
        openCommunity();
        TabLayout tabs = (TabLayout) app.find("tab_layout");
        assertEquals(3, tabs.getTabCount());
        assertEquals("攻略心得", tabs.getTabAt(1).getText().toString());
        assertEquals("官方", tabs.getTabAt(2).getText().toString());
        // the tags of the community, and today's sign-in
        assertTrue(app.find("攻略") != null && app.find("闲聊") != null);
        assertTrue(app.waitFor(() -> server().proxy.get("signCommunityInfos") != null
                && app.find("综合讨论") != null, 1000));

        app.click("btn_search");
        assertTrue(app.activity() instanceof SearchActivity);
        app.back();
        app.click("iv_edit");
        assertTrue(app.activity() instanceof TopicEditorActivity);
        app.back();
        app.waitFor(() -> app.activity() instanceof CommunityActivity, 2000);

        app.click("btn_menu");
        popup("tv_user_center");
        assertTrue(app.activity() instanceof UserCenterActivity);
        app.back();
        app.click("btn_menu");
        popup("tv_record");
        assertTrue(app.activity() instanceof TopicRecordActivity);
        app.back();
        app.click("btn_menu");
        popup("tv_message");
        assertTrue(app.activity() instanceof MainActivity);
    }
}
