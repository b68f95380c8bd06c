/*
 * Tests the customer service chat against the shared server's ChatApi. The tests type and tap in
 * the app, then inspect the server's sessions and reports and the app's local database. Keyword
 * texts get local auto-replies without opening a session. Other texts, and the contact-agent link,
 * open a server session whose replies, read reports and end notice reach the open chat. Failure
 * cases turn the server's onDuty flag off and restore it in finally. Other cases cover resending a
 * failed message, the start timeout, image upload and viewing, and the emoji panel.
 */
package com.rallenor.club.app.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.app.common.ImageActivity;
import com.rallenor.club.common.database.ChatMessage;
import com.rallenor.club.common.database.DbManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import clubserver.ChatApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ClubTest {
    /**
     * The cast works because ClubTestRunner keeps package clubserver outside the Robolectric
     * sandbox, so the test and the server see the same ChatApi class.
     */
    static ChatApi chat() {
        return (ChatApi) server().gate.chat;
    }

    /** logged in, the Game tab's tool "游戏客服" */
    void openChat(String phone) {
        // Position 4 of the tool list is the customer service entry, so this step breaks if the
        // tools are reordered.
        loginByCode(phone).click("首页").item("rv_tool", 4);
        assertTrue(app.waitFor(() -> app.activity() instanceof ChatActivity, 3000));
    }

    void send(String text) {
        app.type("toolbox_et_message", text).click("toolbox_btn_send");
    }

    /** the server got a message in the user's open session */
    boolean askArrived() {
        // openSession is null until a text has opened a session for the user, so null counts as
        // nothing having arrived.
        ChatApi.Session session = chat().openSession(userId());
        return session != null && !session.messages.isEmpty();
    }

    /** the session's messages the server keeps, as "type:message" */
    static List<String> serverMessages(ChatApi.Session session) {
        // For example a user's question comes out as "ask:礼包".
        return session.messages.stream().map(m -> m.type + ":" + m.message).toList();
    }

    /**
     * The app's stored rows for a session as "type:content". In these tests the user's texts are
     * stored as type 1, and agent replies and the end notice as type 2.
     */
    static List<String> localMessages(int sessionId) {
        return DbManager.getInstance().queryChatMsg(sessionId).stream()
                .map(m -> m.getType() + ":" + m.getMsgContent()).toList();
    }

    /** the list row that shows this text */
    View row(String text) {
        // Climbs from the view showing the text to the direct child of the RecyclerView, which is
        // the whole row. It returns null when the text is not on screen.
        View v = app.find(text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    boolean failed(String text) {
        // The fail icon lives in the row, so a text on screen without a row yields false, not an
        // exception.
        return row(text) != null && row(text).findViewById(R.id.chat_item_fail).isShown();
    }

    boolean sending(String text) {
        return row(text) != null && row(text).findViewById(R.id.chat_item_progress).isShown();
    }

    /** a finger's tap, for views that take taps by gesture (PhotoView) */
    void tap(View v) {
        // Down and up at the same point 50 ms apart, both on the app's uptime clock, followed by a
        // wait so the gesture's handling can run.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        app.wait(500);
    }

    @Test
    public void textStartsSessionAndIsSent() {
        openChat("13908000001");
        send("你好，请问客服在吗");
        assertTrue(app.waitFor(this::askArrived, 3000));
        ChatApi.Session session = chat().openSession(userId());
        assertEquals(List.of("ask:你好，请问客服在吗"), serverMessages(session));
        // Delivery shows as the row losing both its progress spinner and its fail icon.
        assertTrue(app.waitFor(() -> !sending("你好，请问客服在吗") && !failed("你好，请问客服在吗"), 5000));
        assertTrue(localMessages(session.id).contains("1:你好，请问客服在吗"));
    }

    @Test
    public void serviceCenterLoadsHistoryAndReportsRead() {
        // Enters the same chat from the Messages tab rather than the tool list.
        loginByCode("13908000002").click("消息").click("chat_layout");
        assertTrue(app.waitFor(() -> app.activity() instanceof ChatActivity, 3000));
        send("我的订单没有发货");
        assertTrue(app.waitFor(this::askArrived, 3000));
        // Leaves the chat, so the two replies arrive while no chat screen is open and stay unread
        // on the server.
        app.click("img_back");
        // the agent answers while the chat is closed
        int first = chat().agentReply(userId(), 2, "请提供订单号");
        int last = chat().agentReply(userId(), 2, "已为您补发");
        ChatApi.Session session = chat().openSession(userId());
        assertEquals(2, session.unread());

        app.click("chat_layout");
        assertTrue(app.waitFor(() -> app.activity() instanceof ChatActivity && app.find("已为您补发") != null, 3000));
        assertNotNull(app.find("我的订单没有发货"));
        assertNotNull(app.find("请提供订单号"));
        // the newest reply is reported read
        assertTrue(app.waitFor(() -> session.unread() == 0, 2000));
        assertEquals(last, session.readReplyId);
        assertTrue(first < session.readReplyId);
        assertTrue(localMessages(session.id).containsAll(List.of("1:我的订单没有发货", "2:请提供订单号", "2:已为您补发")));
    }

    @Test
    public void keywordGetsAutoReplyWithoutSession() {
        openChat("13908000003");
        send("充值");
        // Checked without waiting: the keyword reply appears at once and no spinner shows, as it
        // is answered in the app.
        assertNotNull(app.find("充值未到账时请先重新登录游戏；半小时后仍未到账，请联系人工客服并提供订单号。"));
        assertFalse(sending("充值"));
        send("忘记密码了");
        assertNotNull(app.find("你想了解的是："));
        assertTrue(app.waitFor(() -> app.find("· 如何修改登录密码？") != null, 1000));
        // Neither keyword text opened a server session.
        assertNull(chat().openSession(userId()));
        // Gives the app time to send its keyword reports before the server's list is read.
        app.wait(300);
        // Filtered by user because the server is shared across tests. Each report is flattened as
        // type, keyword, id array and is_click, so "crux", "充值", [1] and 0 become "crux充值[1]0".
        List<String> reports = chat().reports.stream().map(JSON::parseObject)
                .filter(r -> userId().equals(r.getString("userId")))
                .map(r -> r.getString("type") + r.getString("keyword") + r.getJSONArray("id") + r.getIntValue("is_click"))
                .toList();
        assertEquals(List.of("crux充值[1]0", "match忘记密码了[11]0"), reports);
    }

    @Test
    public void contactAgentStartsSessionWithTheQuestion() {
        openChat("13908000004");
        send("礼包");
        TextView link = (TextView) app.find("以上回复没有解决我的问题，我要：联系人工客服");
        Spanned text = (Spanned) link.getText();
        // The span is clicked directly, because a click on the TextView itself does not land on
        // the link text. The earlier question "礼包" becomes the new session's first message.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        assertTrue(app.waitFor(this::askArrived, 3000));
        assertEquals(List.of("ask:礼包"), serverMessages(chat().openSession(userId())));
    }

    @Test
    public void agentMessageShowsAndIsKept() {
        openChat("13908000005");
        send("账号登录不上");
        assertTrue(app.waitFor(this::askArrived, 3000));
        chat().agentReply(userId(), 2, "请问提示什么错误？");
        // The reply reaches the open chat without any user action.
        assertTrue(app.waitFor(() -> app.find("请问提示什么错误？") != null, 2000));
        int sessionId = chat().openSession(userId()).id;
        assertEquals(List.of("1:账号登录不上", "2:请问提示什么错误？"), localMessages(sessionId));
    }

    @Test
    public void sessionEndShowsAndNextTextStartsNewSession() {
        openChat("13908000006");
        send("在吗");
        assertTrue(app.waitFor(() -> chat().openSession(userId()) != null, 3000));
        int first = chat().openSession(userId()).id;
        // endSession returns true when there was a session to end, and its notice is stored
        // locally under the old session's id.
        assertTrue(chat().endSession(userId()));
        assertTrue(app.waitFor(() -> app.find("当前会话已结束") != null, 2000));
        assertTrue(localMessages(first).contains("2:当前会话已结束"));
        send("还有一个问题");
        assertTrue(app.waitFor(this::askArrived, 3000));
        assertEquals(2, chat().sessions(userId()).size());
        assertEquals(List.of("ask:还有一个问题"), serverMessages(chat().openSession(userId())));
    }

    @Test
    public void failedMessageIsResent() {
        openChat("13908000007");
        // Off duty the server does not take the session start. The finally block restores it,
        // since the one server outlives this test and later tests would otherwise fail.
        chat().onDuty = false;
        try {
            send("人工客服");
            assertTrue(app.waitFor(() -> failed("人工客服"), 10000));
        } finally {
            chat().onDuty = true;
        }
        // The fail icon doubles as the resend button.
        row("人工客服").findViewById(R.id.chat_item_fail).performClick();
        assertTrue(app.waitFor(this::askArrived, 3000));
        assertTrue(app.waitFor(() -> !failed("人工客服") && !sending("人工客服"), 5000));
        ChatApi.Session session = chat().openSession(userId());
        assertEquals(List.of("ask:人工客服"), serverMessages(session));
        // the failed row was updated, not kept twice
        app.click("img_back");
        List<ChatMessage> stored = DbManager.getInstance().queryChatMsg(session.id);
        // After the resend, exactly one stored row holds the text.
        assertEquals(1, stored.stream().filter(m -> "人工客服".equals(m.getMsgContent())).count());
    }

    @Test
    public void sessionStartTimesOutAfterSixSeconds() {
        openChat("13908000008");
        chat().onDuty = false;
        try {
            send("我要投诉");
            // 5 s on the app's clock (the driver's wait runs it faster than real time)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            assertTrue(sending("我要投诉"));
            // after 6 s the start counts as failed, shown 2 s later
            assertTrue(app.waitFor(() -> failed("我要投诉"), 4000));
            assertFalse(sending("我要投诉"));
            assertEquals("网络异常，消息发送失败", app.toast());
            // The message is stored under session id 0, as no session was ever opened for it.
            assertTrue(localMessages(0).contains("1:我要投诉"));
            assertEquals(2, DbManager.getInstance().queryChatMsg(0).stream()
                    .filter(m -> "我要投诉".equals(m.getMsgContent())).findFirst().get().getSendState());
        } finally {
            chat().onDuty = true;
        }
    }

    @Test
    public void imageIsUploadedSentAndViewedFullScreen() throws Exception {
        openChat("13908000009");
        // The picker is opened only with storage permission, so both are granted before the 图片
        // entry is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chatActivity = app.activity();
        app.click("toolbox_btn_more");
        // clicked and run here, so the gallery's intent is read instead of being started by the driver
        app.find("图片").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the recorded intent without launching the picker. The test
        // then answers it itself.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());

        // Small known content, compared byte for byte with what the server stored from the upload.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File file = File.createTempFile("chat", ".png");
        Files.write(file.toPath(), png);
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setRealPath(file.getPath());
        media.setMimeType("image/png");
        // Hands the selected media back to the chat screen as the picker's result, with the real
        // file path the app reads.
        shadowOf(chatActivity).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        assertTrue(app.waitFor(this::askArrived, 5000));
        ChatApi.Message sent = chat().openSession(userId()).messages.get(0);
        assertEquals(3, sent.messageType);
        // The server keys uploads by file name, the text after the last '/' of the sent URL, so
        // ".../abc.png" is looked up as "abc.png".
        assertArrayEquals(png, server().files.get(sent.message.substring(sent.message.lastIndexOf('/') + 1)));

        // Gives the sent image row time to appear and load before it is clicked.
        app.wait(200);
        app.click("chat_item_content_image");
        assertTrue(app.activity() instanceof ImageActivity);
        assertEquals(sent.message, app.activity().getIntent().getStringExtra("url"));
        tap(app.find("iv_image"));
        // A tap on the full-screen image closes it and returns to the chat.
        assertTrue(app.activity() instanceof ChatActivity);
    }

    @Test
    public void emojiPanelInsertsEmoji() {
        openChat("13908000010");
        app.click("toolbox_btn_face");
        GridView grid = (GridView) app.find("gv_emoji");
        assertEquals(10, grid.getCount());
        // one page needs no page dots
        assertNull(app.find("frag_point"));
        // Position 2 then position 0 insert their codes in click order, and the text box shows
        // them side by side.
        app.item("gv_emoji", 2).item("gv_emoji", 0);
        assertEquals("[捂脸][吃瓜]", app.text("toolbox_et_message"));
        // Once the box has text, the send button takes the place of the more button.
        assertNotNull(app.find("toolbox_btn_send"));
        assertNull(app.find("toolbox_btn_more"));
        // the face button again switches back to typing
        app.click("toolbox_btn_face");
        assertNull(app.find("gv_emoji"));
    }
}
