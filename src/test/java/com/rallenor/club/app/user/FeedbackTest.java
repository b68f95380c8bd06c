package com.rallenor.club.app.user;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends UserTestBase {

    private long sent(String userId) {
        return server().list("users", "feedbacks").stream().filter(f -> userId.equals(((JSONObject) f).getString("userId"))).count();
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        openFromUserTab("13960100051", "意见反馈");
        assertTrue(app.activity() instanceof FeedbackActivity);
        app.click("btn_feedback");
        assertEquals("提交内容不能为空", app.toast());
        app.wait(300);
        assertEquals(0, sent(userId()));

        app.type("et_feedback", "希望增加夜间模式").click("btn_feedback");
        assertTrue(app.waitFor(() -> "提交成功".equals(app.toast()), 3000));
        assertEquals("", app.text("et_feedback"));
        JSONObject feedback = (JSONObject) server().list("users", "feedbacks").stream()
                .filter(f -> userId().equals(((JSONObject) f).getString("userId"))).findFirst().get();
        assertEquals("希望增加夜间模式", feedback.getString("content"));
        assertEquals(server().user(userId()).getString("nickName"), feedback.getString("userName"));
    }
}
