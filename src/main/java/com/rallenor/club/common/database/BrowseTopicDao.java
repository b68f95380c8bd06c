/*
 * Maps BrowseTopic to the SQLite table BROWSE_TOPIC for greenDAO, keyed by the topic id string.
 * createTable and dropTable manage the schema and a browse-time index. The two bindValues methods
 * write an entity's fields into statement parameters 1 to 14. readKey and the two readEntity
 * methods read cursor columns back starting at a given offset. All of these and the Properties
 * ordinals share one column order, TOPIC_ID first and BROWSE_TIME last, so a new column has to be
 * added at the same position in each of them.
 */
package com.rallenor.club.common.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p>
 * DAO for table "BROWSE_TOPIC"
 * </p>
 * 浏览话题
 */
public class BrowseTopicDao extends AbstractDao<BrowseTopic, String> {

    public static final String TABLENAME = "BROWSE_TOPIC";

    public BrowseTopicDao(DaoConfig config) {
        super(config);
    }

    public BrowseTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, IF NOT EXISTS is added to both the table and the index, so a
     * repeat call leaves an existing schema in place. When it is false, a repeat call makes the
     * first CREATE fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // String fields are nullable TEXT. Primitive fields are INTEGER NOT NULL, booleans
        // included, which matches the 0 or 1 that bindValues writes.
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSE_TOPIC\" (" +
                "\"TOPIC_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TOPIC_TITLE\" TEXT," +
                "\"CONTENT_DESC\" TEXT," +
                "\"IMAGE_LIST\" TEXT," +
                "\"LABEL_INFOS\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"USER_IMAGE\" TEXT," +
                "\"CREAT_DATE\" INTEGER NOT NULL ," +
                "\"HAD_TOP\" INTEGER NOT NULL ," +
                "\"HAD_ANIMA\" INTEGER NOT NULL ," +
                "\"TOPIC_SAW\" INTEGER NOT NULL ," +
                "\"TOPIC_TALKS\" INTEGER NOT NULL ," +
                "\"ZAN_COUNT\" INTEGER NOT NULL ," +
                "\"BROWSE_TIME\" INTEGER NOT NULL );");
        // The descending index on BROWSE_TIME serves queries ordered by newest browse without a
        // separate sort.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BROWSE_TOPIC_BROWSE_TIME_DESC ON \"BROWSE_TOPIC\"" +
                " (\"BROWSE_TIME\" DESC);");
    }

    /**
     * With ifExists true, dropping an absent table does not fail. In SQLite the index is dropped
     * along with its table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSE_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrowseTopic entity) {
        // Clears earlier bindings first because the statement is reused from row to row. Without
        // this, a null string field would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();

        // The key is parameter 1. When it is null it stays unbound and NULL, which the NOT NULL
        // primary key rejects.
        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(1, topicId);
        }

        String topicTitle = entity.getTopicTitle();
        if (topicTitle != null) {
            stmt.bindString(2, topicTitle);
        }

        String contentDesc = entity.getContentDesc();
        if (contentDesc != null) {
            stmt.bindString(3, contentDesc);
        }

        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(4, imageList);
        }

        String labelInfos = entity.getLabelInfos();
        if (labelInfos != null) {
            stmt.bindString(5, labelInfos);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String userImage = entity.getUserImage();
        if (userImage != null) {
            stmt.bindString(7, userImage);
        }
        // Primitives are always bound. Booleans become 1L or 0L, so hadTop true binds 1 to
        // HAD_TOP.
        stmt.bindLong(8, entity.getCreatDate());
        stmt.bindLong(9, entity.getHadTop() ? 1L : 0L);
        stmt.bindLong(10, entity.getHadAnima() ? 1L : 0L);
        stmt.bindLong(11, entity.getTopicSaw());
        stmt.bindLong(12, entity.getTopicTalks());
        stmt.bindLong(13, entity.getZanCount());
        stmt.bindLong(14, entity.getBrowseTime());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Both must be edited together, or the two insert paths will write different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BrowseTopic entity) {
        stmt.clearBindings();

        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(1, topicId);
        }

        String topicTitle = entity.getTopicTitle();
        if (topicTitle != null) {
            stmt.bindString(2, topicTitle);
        }

        String contentDesc = entity.getContentDesc();
        if (contentDesc != null) {
            stmt.bindString(3, contentDesc);
        }

        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(4, imageList);
        }

        String labelInfos = entity.getLabelInfos();
        if (labelInfos != null) {
            stmt.bindString(5, labelInfos);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String userImage = entity.getUserImage();
        if (userImage != null) {
            stmt.bindString(7, userImage);
        }
        stmt.bindLong(8, entity.getCreatDate());
        stmt.bindLong(9, entity.getHadTop() ? 1L : 0L);
        stmt.bindLong(10, entity.getHadAnima() ? 1L : 0L);
        stmt.bindLong(11, entity.getTopicSaw());
        stmt.bindLong(12, entity.getTopicTalks());
        stmt.bindLong(13, entity.getZanCount());
        stmt.bindLong(14, entity.getBrowseTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. The offset lets this read a row that starts partway into a
        // wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BrowseTopic readEntity(Cursor cursor, int offset) {
        // A NULL text column becomes null. Numeric columns are read directly. Booleans count as
        // true for any nonzero short, so a stored 1 gives true and 0 gives false.
        BrowseTopic entity = new BrowseTopic( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // topicId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topicTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageList
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // labelInfos
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userImage
            cursor.getLong(offset + 7), // creatDate
            cursor.getShort(offset + 8) != 0, // hadTop
            cursor.getShort(offset + 9) != 0, // hadAnima
            cursor.getInt(offset + 10), // topicSaw
            cursor.getInt(offset + 11), // topicTalks
            cursor.getInt(offset + 12), // zanCount
            cursor.getLong(offset + 13) // browseTime
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place, using the same column-to-field mapping as the other
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, BrowseTopic entity, int offset) {
        entity.setTopicId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopicTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageList(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabelInfos(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatDate(cursor.getLong(offset + 7));
        entity.setHadTop(cursor.getShort(offset + 8) != 0);
        entity.setHadAnima(cursor.getShort(offset + 9) != 0);
        entity.setTopicSaw(cursor.getInt(offset + 10));
        entity.setTopicTalks(cursor.getInt(offset + 11));
        entity.setZanCount(cursor.getInt(offset + 12));
        entity.setBrowseTime(cursor.getLong(offset + 13));
     }
    
    /**
     * Returns the entity's own topicId instead of the SQLite rowId, because the key is the TEXT id
     * and rowId is not kept in the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(BrowseTopic entity, long rowId) {
        return entity.getTopicId();
    }
    
    /**
     * Returns null for a null entity, as well as for an entity whose topicId is null.
     */
    @Override
    public String getKey(BrowseTopic entity) {
        if(entity != null) {
            return entity.getTopicId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly. A null topicId counts as having no key.
     */
    @Override
    public boolean hasKey(BrowseTopic entity) {
        return entity.getTopicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals 0 to 13 match the cursor offsets and the column order above. TopicId is the only
     * property flagged true as primary key, and the last argument is the column name used in query
     * conditions.
     */
    public static class Properties {
        public final static Property TopicId = new Property(0, String.class, "topicId", true, "TOPIC_ID");
        public final static Property TopicTitle = new Property(1, String.class, "topicTitle", false, "TOPIC_TITLE");
        public final static Property ContentDesc = new Property(2, String.class, "contentDesc", false, "CONTENT_DESC");
        public final static Property ImageList = new Property(3, String.class, "imageList", false, "IMAGE_LIST");
        public final static Property LabelInfos = new Property(4, String.class, "labelInfos", false, "LABEL_INFOS");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property UserImage = new Property(6, String.class, "userImage", false, "USER_IMAGE");
        /**
         * The long, int and boolean types here must agree with the getLong, getInt and getShort
         * calls in readEntity and with the bindLong calls.
         */
        public final static Property CreatDate = new Property(7, long.class, "creatDate", false, "CREAT_DATE");
        public final static Property HadTop = new Property(8, boolean.class, "hadTop", false, "HAD_TOP");
        public final static Property HadAnima = new Property(9, boolean.class, "hadAnima", false, "HAD_ANIMA");
        public final static Property TopicSaw = new Property(10, int.class, "topicSaw", false, "TOPIC_SAW");
        public final static Property TopicTalks = new Property(11, int.class, "topicTalks", false, "TOPIC_TALKS");
        public final static Property ZanCount = new Property(12, int.class, "zanCount", false, "ZAN_COUNT");
        public final static Property BrowseTime = new Property(13, long.class, "browseTime", false, "BROWSE_TIME");
    }

}
