/*
 * Covers the demo screens. The recycler demo activity shows its empty account row and opens the
 * intro page from it. DemoPresenter, attached to a bare view, loads a user's newest comment on an
 * official article through its model. The comments are posted through SyooModel.proxyPostCall
 * before the presenter runs, so the view receives them from the server.
 */
package com.rallenor.club.app.demo;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.ClubTest;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.demo.contract.DemoContract;
import com.rallenor.club.app.demo.presenter.DemoPresenter;
import com.rallenor.club.app.game.bean.resp.OfficialComment;
import com.rallenor.club.app.user.IntroActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DemoTest extends ClubTest {
    @Test
    public void demoListShowsItsRowAndOpensTheAccountIntro() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), RecyclerDemoActivity.class));
        assertEquals("账号资料", app.text("tv_center"));
        assertNotNull(app.find("暂无资料"));
        app.item("rv_content", 0);
        assertTrue(app.activity() instanceof IntroActivity);
    }

    @Test
    public void demoPresenterLoadsTheUsersNewestCommentThroughItsModel() {
        comment("u14demo", "第一条");
        // Keeps the two comments apart in time, so 第二条 is the newer one.
        app.wait(20);
        comment("u14demo", "第二条");
        // A thread-safe list, because the view callback adds to it while waitFor reads it.
        List<Object> loaded = new CopyOnWriteArrayList<>();
        DemoPresenter presenter = new DemoPresenter();
        presenter.attachView(new DemoContract.View() {
            @Override
            public void load(Object data, boolean loadSucc) {
                // Only successful loads are recorded; a failed load leaves the list empty, and the
                // wait below times out.
                if (loadSucc) loaded.add(data);
            }

            @Override
            public void load(Object data, boolean loadMore, boolean loadSucc) {
            }

            @Override
            public void showToast(String content, boolean isCorrect) {
            }
        });
        presenter.doSomething("u14demo");
        assertTrue(app.waitFor(() -> !loaded.isEmpty(), 5000));
        // The first delivered item must be the newer comment.
        assertEquals("第二条", ((OfficialComment) loaded.get(0)).getContent());
    }

    /** the user comments on an official article (the game module's msgId) */
    private static void comment(String userId, String text) {
        JSONObject req = new JSONObject();
        req.put("officialId", "n1");
        req.put("userId", userId);
        req.put("userName", "演示");
        req.put("userImage", "0");
        req.put("content", text);
        try {
            // execute() posts synchronously, and an errorCode of 0 inside msgContent counts as
            // success; an IOException is rethrown unchecked, so callers need not declare it.
            String reply = SyooModel.proxyPostCall("sendOfficialNewsComment", req.toJSONString()).execute().body().string();
            assertEquals(0, JSON.parseObject(reply).getJSONObject("msgContent").getIntValue("errorCode"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
