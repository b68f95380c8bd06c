/*
 * Checks the feedback screen. An empty submission is refused on the screen. A non-empty one
 * reaches the server's users/feedbacks list with the user's nickname, and the input is cleared.
 * sent() filters that server list to one user's entries, so feedback stored for other users does
 * not change the counts checked here.
 */
package com.rallenor.club.app.user;

import com.rallenor.club.ServerData;
import com.rallenor.club.common.persistence.SyUserInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends UserTestBase {

    /** the feedback the server keeps from this user */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> sent(String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object f : ServerData.list(server(), "users", "feedbacks")) {
            if (userId.equals(((Map<String, Object>) f).get("userId"))) mine.add((Map<String, Object>) f);
        }
        return mine;
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        openFromUserTab("13960100051", "意见反馈");
        assertTrue(app.activity() instanceof FeedbackActivity);
        app.click("btn_feedback");
        assertEquals("提交内容不能为空", app.toast());
        // The pause gives any request time to arrive before checking that nothing was stored.
        app.wait(300);
        assertEquals(0, sent(userId()).size());

        app.type("et_feedback", "希望增加夜间模式").click("btn_feedback");
        assertTrue(app.waitFor(() -> "提交成功".equals(app.toast()), 3000));
        assertEquals("", app.text("et_feedback"));
        // Entry 0 is this user's only feedback, since the empty attempt above stored nothing.
        Map<String, Object> feedback = sent(userId()).get(0);
        assertEquals("希望增加夜间模式", feedback.get("content"));
        assertEquals(SyUserInfo.load().getNickName(), feedback.get("userName"));
    }
}
