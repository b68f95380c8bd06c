/*
 * Tests DbManager on the app's database in three areas: browse history, chat messages and the
 * OkHttp reply cache. Browse history keeps one row per topic and is paged newest first. Chat
 * messages without a session move into one, and a resend updates its existing row. The reply cache
 * gets one entry per request. The list helpers turn results into ids or texts, so a whole order is
 * compared in one assert.
 */
package com.rallenor.club.common.database;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.ClubTest;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.utils.syoo.CacheUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class DbManagerTest extends ClubTest {
    private final DbManager db = DbManager.getInstance();

    @Before
    public void empty() {
        // The sizes and pages asserted below depend on the tables starting empty;
        // queryBrowseTopic(3, 2) returning nothing is one such case.
        db.clear();
    }

    @Test
    public void browseHistoryKeepsOneRowPerTopicNewestFirstInPages() throws InterruptedException {
        browse("t1", "一");
        browse("t2", "二");
        browse("t3", "三");
        // t1 is browsed a second time with a new title and a later time, so its single row should
        // move to the front.
        browse("t1", "一改");

        // The first argument acts as an offset and the second as a count. Three rows remain,
        // ordered t1, t3, t2: offset 0 with count 2 gives t1 and t3, and offset 2 gives t2.
        assertEquals(List.of("t1", "t3"), ids(db.queryBrowseTopic(0, 2)));
        assertEquals(List.of("t2"), ids(db.queryBrowseTopic(2, 2)));
        // The kept t1 row carries the newer title, so the second browse updated it rather than
        // leaving the old row.
        assertEquals("一改", db.queryBrowseTopic(0, 1).get(0).getTopicTitle());
        assertEquals(0, db.queryBrowseTopic(3, 2).size());
    }

    @Test
    public void chatMessagesMoveIntoTheSessionAndAResendUpdatesItsRow() {
        ChatMessage early = new ChatMessage(0, "还没有会话");
        early.setMsgTime(100);
        ChatMessage other = new ChatMessage(5, "别的会话");
        ChatMessage failed = new ChatMessage(0, "发送失败");
        failed.setMsgTime(101);
        failed.setSendState(ChatMessage.SEND_STATE_FAILED);
        // early and failed have session 0, meaning no session yet; other already belongs to
        // session 5.
        db.insertChatMsg(List.of(early, other, failed));

        // Every session-0 message moves to session 7, session 0 is left empty, and session 5 is
        // untouched.
        db.updateChatMsg(7);
        assertEquals(List.of("还没有会话", "发送失败"), texts(db.queryChatMsg(7)));
        assertEquals(0, db.queryChatMsg(0).size());
        assertEquals(List.of("别的会话"), texts(db.queryChatMsg(5)));

        // resent later: the same row, with the new time and state
        failed.setId(null);
        failed.setSessionId(7);
        failed.setMsgTime(200);
        failed.setSendState(ChatMessage.SEND_STATE_SUCCESS);
        db.updateResendMsg(failed, 101);
        List<ChatMessage> session = db.queryChatMsg(7);
        assertEquals(2, session.size());
        assertEquals(200, session.get(1).getMsgTime());
        assertEquals(ChatMessage.SEND_STATE_SUCCESS, session.get(1).getSendState());

        // an image whose content became the uploaded url is found by its old content
        ChatMessage image = new ChatMessage(7, "file:///a.png", "/sdcard/a.png");
        image.setMsgTime(300);
        db.insertChatMsg(image);
        image.setId(null);
        image.setMsgContent("http://127.0.0.1:8866/files/a.png");
        image.setMsgTime(301);
        // This overload also takes the old content, because the content changed from the file URI
        // to the uploaded URL; the row at time 300 is updated in place and the session still has
        // three rows.
        db.updateResendMsg(image, "file:///a.png", 300);
        assertEquals(List.of("还没有会话", "发送失败", "http://127.0.0.1:8866/files/a.png"), texts(db.queryChatMsg(7)));
    }

    @Test
    public void okHttpCacheIsNeverNullAndKeepsTheReplyPerRequest() {
        // Even a null request yields a cache object rather than null.
        assertNotNull(db.queryOkHttpCache(null));
        String sign = "{\"communityId\":\"c1\",\"userId\":\"u9\"}";
        OkHttpCache fresh = CacheUtils.getOkCache(SyooModel.proxyPostCall("signCommunityInfos", sign));
        // An entry never saved has time 0 and no content.
        assertEquals(0, fresh.getTime());
        assertNull(fresh.getRespContent());

        JSONObject reply = new JSONObject();
        reply.put("errorCode", 0);
        CacheUtils.saveOkCache(fresh, reply);
        // The second getOkCache for the same request finds the row the first save wrote, so saving
        // again still leaves one row (countCaches is 1).
        CacheUtils.saveOkCache(CacheUtils.getOkCache(SyooModel.proxyPostCall("signCommunityInfos", sign)), reply);

        OkHttpCache hit = CacheUtils.getOkCache(SyooModel.proxyPostCall("signCommunityInfos", sign));
        // The reply is stored as its JSON text.
        assertEquals("{\"errorCode\":0}", hit.getRespContent());
        assertEquals(1, countCaches());
        OkHttpCache other = CacheUtils.getOkCache(SyooModel.proxyPostCall("signCommunityInfos", sign.replace("c1", "c2")));
        // Changing only communityId gives a different request, hence a fresh entry with time 0.
        assertEquals(0, other.getTime());
    }

    private long countCaches() {
        // daoSession is private to DbManager, so it is read by reflection to count the rows
        // directly.
        DaoSession session = org.robolectric.util.ReflectionHelpers.getField(db, "daoSession");
        return session.getOkHttpCacheDao().count();
    }

    private void browse(String id, String title) throws InterruptedException {
        BrowseTopic topic = new BrowseTopic();
        topic.setTopicId(id);
        topic.setTopicTitle(title);
        topic.setBrowseTime(System.currentTimeMillis());
        db.browseTopic(topic);
        // browse times in different milliseconds
        Thread.sleep(3);
    }

    private static List<String> ids(List<BrowseTopic> list) {
        return list.stream().map(BrowseTopic::getTopicId).collect(Collectors.toList());
    }

    private static List<String> texts(List<ChatMessage> list) {
        return list.stream().map(ChatMessage::getMsgContent).collect(Collectors.toList());
    }
}
