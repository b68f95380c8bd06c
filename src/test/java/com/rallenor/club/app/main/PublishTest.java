/*
 * Exercises the publish button on the main screen. Posting a topic first passes through a board
 * picker and then a login, while posting a dynamic when already logged in goes straight to its
 * editor.
 */
package com.rallenor.club.app.main;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.community.TopicEditorActivity;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.square.DynamicEditorActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PublishTest extends ClubTest {

    /**
     * Reads a string extra from the intent of the activity the driver currently holds, or null
     * when that extra is absent.
     */
    private String extra(String key) {
        return app.activity().getIntent().getStringExtra(key);
    }

    @Test
    public void postingATopicPicksABoardAndLogsInFirst() {
        String phone = "13905000001";
        home().click("iv_publish").click("btn_topic");
        // The board list loads asynchronously, so the test waits up to 10 seconds for a known
        // board name before it reads the title.
        assertTrue(app.waitFor(() -> app.find("综合讨论") != null, 10000));
        assertEquals("选择板块", app.text("tv_center"));
        app.click("攻略心得");
        assertTrue(app.activity() instanceof LoginActivity);
        loginOnTheCodePage(phone);
        assertTrue(app.waitFor(() -> app.activity() instanceof TopicEditorActivity, 15000));
        // The editor receives the picked board's ids, and these survive the detour through the
        // login screen.
        assertEquals("c1", extra("communityId"));
        assertEquals("s2", extra("childId"));
        assertEquals("g1", extra("gameId"));
    }

    @Test
    public void postingADynamicOpensItsEditor() {
        loginByCode("13905000002");
        app.click("iv_publish").click("btn_dynamic");
        assertTrue(app.activity() instanceof DynamicEditorActivity);
    }
}
