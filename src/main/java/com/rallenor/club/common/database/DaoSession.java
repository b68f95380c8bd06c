/*
 * Gives each session its own copies of the master's DAO configs, with the requested identity scope
 * applied to each copy, and builds the three DAOs on top of them. Each DAO is also registered
 * under its entity class, so generic session calls that receive only an entity can reach the
 * matching DAO. clear() empties only the identity caches and leaves the stored rows alone.
 */
package com.rallenor.club.common.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig browseTopicDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig okHttpCacheDaoConfig;

    private final BrowseTopicDao browseTopicDao;
    private final ChatMessageDao chatMessageDao;
    private final OkHttpCacheDao okHttpCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps the identity scope set here out of the master's shared config and out of
        // every other session.
        browseTopicDaoConfig = daoConfigMap.get(BrowseTopicDao.class).clone();
        browseTopicDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        okHttpCacheDaoConfig = daoConfigMap.get(OkHttpCacheDao.class).clone();
        okHttpCacheDaoConfig.initIdentityScope(type);

        browseTopicDao = new BrowseTopicDao(browseTopicDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        okHttpCacheDao = new OkHttpCacheDao(okHttpCacheDaoConfig, this);

        // Maps an entity class to its DAO, so base-session calls such as insert(entity) find the
        // DAO from the entity's class.
        registerDao(BrowseTopic.class, browseTopicDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(OkHttpCache.class, okHttpCacheDao);
    }

    /**
     * Drops only the cached objects; rows stay in the database, and later loads read them again.
     */
    public void clear() {
        browseTopicDaoConfig.clearIdentityScope();
        chatMessageDaoConfig.clearIdentityScope();
        okHttpCacheDaoConfig.clearIdentityScope();
    }

    public BrowseTopicDao getBrowseTopicDao() {
        return browseTopicDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public OkHttpCacheDao getOkHttpCacheDao() {
        return okHttpCacheDao;
    }

}
