/*
 * Maps OkHttpCache onto the OK_HTTP_CACHE table and creates and drops that table together with its
 * unique index on the (MSG_ID, MSG_CONTENT) pair. Columns keep one fixed order everywhere: bind
 * slots 1 to 5, cursor offsets 0 to 4, the all-field constructor's parameters and the Properties
 * ordinals all list id, msgId, msgContent, respContent and time in that sequence. A new column
 * must be added at the same position in every one of these places, or values land in the wrong
 * fields. The base AbstractDao drives these hooks: it binds values to write a row, reads rows back
 * to build entities, and writes the new row id into the entity after an insert.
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
 * DAO for table "OK_HTTP_CACHE"
 * </p>
 * 网络请求缓存
 */
public class OkHttpCacheDao extends AbstractDao<OkHttpCache, Long> {

    /**
     * Also used to build raw SQL outside the query builder.
     */
    public static final String TABLENAME = "OK_HTTP_CACHE";

    public OkHttpCacheDao(DaoConfig config) {
        super(config);
    }

    public OkHttpCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * One row per request: the unique index on (MSG_ID, MSG_CONTENT) is the lookup key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same guard applies to the table and to its index, so createAllTables(db, true) can
        // run on a database that already has both.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OK_HTTP_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MSG_ID\" TEXT," +
                "\"MSG_CONTENT\" TEXT," +
                "\"RESP_CONTENT\" TEXT," +
                "\"TIME\" INTEGER NOT NULL );");
        // With INSERT OR REPLACE, a new entity with a null id whose pair matches a stored row
        // makes SQLite delete that row and insert the new one, so the pair stays unique.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OK_HTTP_CACHE_MSG_ID_MSG_CONTENT ON \"OK_HTTP_CACHE\"" +
                " (\"MSG_ID\" ASC,\"MSG_CONTENT\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OK_HTTP_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OkHttpCache entity) {
        // Statements are reused, so a slot left unbound would otherwise keep the previous entity's
        // value; after clearing, a null field is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the slot NULL, so AUTOINCREMENT picks the next id; a set id makes
            // insertOrReplace overwrite that row.
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(3, msgContent);
        }

        String respContent = entity.getRespContent();
        if (respContent != null) {
            stmt.bindString(4, respContent);
        }
        // Bound without a null check because time is a primitive and the column is NOT NULL.
        stmt.bindLong(5, entity.getTime());
    }

    /**
     * Same binding for the Android statement type; any change to one overload has to be copied to
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OkHttpCache entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(3, msgContent);
        }

        String respContent = entity.getRespContent();
        if (respContent != null) {
            stmt.bindString(4, respContent);
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so it is 0 for a plain query
        // of this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OkHttpCache readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and the constructor's parameters follow the same
        // order.
        OkHttpCache entity = new OkHttpCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // respContent
            cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OkHttpCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRespContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No null check: the column is NOT NULL.
        entity.setTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(OkHttpCache entity, long rowId) {
        // rowId equals _id because an INTEGER PRIMARY KEY column is SQLite's row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OkHttpCache entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OkHttpCache entity) {
        // True once the entity has a row id, whether from an insert or from a row that was read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows entities read from this table to be updated in place by id.
        return true;
    }

    public static class Properties {
        /**
         * The first argument is the column index, true marks the primary key, and the last
         * argument is the column name that queries and raw SQL refer to.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property MsgContent = new Property(2, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property RespContent = new Property(3, String.class, "respContent", false, "RESP_CONTENT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }

}
