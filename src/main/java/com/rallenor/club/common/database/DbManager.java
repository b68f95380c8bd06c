package com.rallenor.club.common.database;

import com.rallenor.club.SyApp;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.common.bean.PostBody;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 本地数据库：浏览记录、聊天记录和网络缓存
 */
public class DbManager {
    private static final String DB_NAME = "syoo_database";

    private static volatile DbManager instance = null;

    private final DaoSession daoSession;

    private DbManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(SyApp.getInstance(), DB_NAME);
        // No identity scope: every query reads the rows as stored, also after the raw session
        // update in updateChatMsg.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /******************浏览记录***********************/

    /**
     * One row per topic: browsing it again replaces the row and its browse time. The topic
     * carries its browse time already (BrowseTopic(TopicList) takes it).
     */
    public void browseTopic(BrowseTopic topic) {
        daoSession.getBrowseTopicDao().insertOrReplace(topic);
    }

    public void browseTopic(TopicList topic) {
        browseTopic(new BrowseTopic(topic));
    }

    /**
     * 最近浏览在前
     */
    public List<BrowseTopic> queryBrowseTopic(int offset, int limit) {
        return daoSession.getBrowseTopicDao().queryBuilder()
                .orderDesc(BrowseTopicDao.Properties.BrowseTime)
                .limit(limit)
                .offset(offset)
                .list();
    }

    /******************聊天记录***********************/

    public void insertChatMsg(ChatMessage message) {
        daoSession.getChatMessageDao().insertOrReplace(message);
    }

    public void insertChatMsg(ChatMessage ask, ChatMessage reply) {
        daoSession.getChatMessageDao().insertOrReplaceInTx(ask, reply);
    }

    public void insertChatMsg(List<ChatMessage> messages) {
        daoSession.getChatMessageDao().insertOrReplaceInTx(messages);
    }

    /**
     * 会话消息，按时间先后
     */
    public List<ChatMessage> queryChatMsg(int sessionId) {
        return daoSession.getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.SessionId.eq(sessionId))
                .orderAsc(ChatMessageDao.Properties.MsgTime, ChatMessageDao.Properties.Id)
                .list();
    }

    /**
     * Moves the messages kept before a session existed (session 0) into the given session.
     */
    public void updateChatMsg(int sessionId) {
        daoSession.getDatabase().execSQL("UPDATE \"" + ChatMessageDao.TABLENAME + "\" SET \""
                        + ChatMessageDao.Properties.SessionId.columnName + "\" = ? WHERE \""
                        + ChatMessageDao.Properties.SessionId.columnName + "\" = ?",
                new Object[]{sessionId, 0});
    }

    /**
     * A resent message: its stored row is the one with the old send time and the same content.
     */
    public void updateResendMsg(ChatMessage message, long oldMsgTime) {
        updateResendMsg(message, message.getMsgContent(), oldMsgTime);
    }

    /**
     * As above, for a message whose content changed on send: the row is found by the old content.
     */
    public void updateResendMsg(ChatMessage message, String path, long oldMsgTime) {
        ChatMessageDao dao = daoSession.getChatMessageDao();
        ChatMessage stored = dao.queryBuilder()
                .where(ChatMessageDao.Properties.MsgTime.eq(oldMsgTime),
                        eqOrNull(ChatMessageDao.Properties.MsgContent, path))
                .limit(1)
                .unique();
        // A row that was never stored is kept now.
        message.setId(stored == null ? null : stored.getId());
        dao.insertOrReplace(message);
    }

    /******************网络缓存***********************/

    /**
     * Never null: a request with no cached reply gets a new entry with time 0.
     */
    public OkHttpCache queryOkHttpCache(PostBody post) {
        if (post == null) {
            return new OkHttpCache();
        }
        String msgId = post.getMsgId();
        String msgContent = post.getMsgContent();
        OkHttpCache cache = daoSession.getOkHttpCacheDao().queryBuilder()
                .where(eqOrNull(OkHttpCacheDao.Properties.MsgId, msgId),
                        eqOrNull(OkHttpCacheDao.Properties.MsgContent, msgContent))
                .limit(1)
                .unique();
        return cache != null ? cache : new OkHttpCache(msgId, msgContent);
    }

    public void saveOkHttpCache(OkHttpCache cache) {
        daoSession.getOkHttpCacheDao().insertOrReplace(cache);
    }

    /**
     * The column equals the value, or is null when the value is null (eq(null) matches no row).
     */
    private static WhereCondition eqOrNull(Property property, Object value) {
        return value == null ? property.isNull() : property.eq(value);
    }

    /**
     * 清空所有表
     */
    public void clear() {
        daoSession.getBrowseTopicDao().deleteAll();
        daoSession.getChatMessageDao().deleteAll();
        daoSession.getOkHttpCacheDao().deleteAll();
    }
}
