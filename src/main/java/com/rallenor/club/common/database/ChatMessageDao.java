/*
 * Maps ChatMessage objects to and from the syoo_message table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods write an entity's fields into an insert
 * or update statement, and readKey and the two readEntity methods read them back from a cursor.
 * All of them rely on one column order, the order of the Properties ordinals, so a column added or
 * moved must be changed in each of them together. After an insert, the new row id is written back
 * into the entity as its key.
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
 * DAO for table "syoo_message"
 * </p>
 * 聊天消息
 */
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    /**
     * tempId is not stored: it only lives while a message is being sent.
     */
    public static final String TABLENAME = "syoo_message";

    public ChatMessageDao(DaoConfig config) {
        super(config);
    }

    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists applies to both the table and the SESSION_ID index: with true, an existing
     * schema is left alone; with false, SQLite fails if either already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"syoo_message\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SESSION_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"MSG_TYPE\" INTEGER NOT NULL ," +
                "\"MSG_TIME\" INTEGER NOT NULL ," +
                "\"CHAT_ID\" INTEGER," +
                "\"SEND_STATE\" INTEGER," +
                "\"MSG_CONTENT\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"NAME\" TEXT," +
                "\"PATH\" TEXT);");
        // The ascending index on SESSION_ID speeds lookups and sorts by session.
        db.execSQL("CREATE INDEX " + constraint + "IDX_syoo_message_SESSION_ID ON \"syoo_message\"" +
                " (\"SESSION_ID\" ASC);");
    }

    /**
     * Drops only the table; SQLite removes its index along with it.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"syoo_message\"";
        db.execSQL(sql);
    }

    /**
     * Nullable columns (id, chatId, sendState and the strings) are left unbound when null. The
     * getters of chatId and sendState map null to 0, so those two are stored as numbers.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // Statements are reused, and a parameter left unbound after clearBindings is NULL; without
        // clearing, a null field would keep the previous entity's value.
        stmt.clearBindings();

        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then stores in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are ordinal + 1, e.g. sessionId has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getMsgType());
        stmt.bindLong(5, entity.getMsgTime());
        stmt.bindLong(6, entity.getChatId());
        stmt.bindLong(7, entity.getSendState());

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(8, msgContent);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; the two methods must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getMsgType());
        stmt.bindLong(5, entity.getMsgTime());
        stmt.bindLong(6, entity.getChatId());
        stmt.bindLong(7, entity.getSendState());

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(8, msgContent);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(11, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets those columns start partway
        // through a cursor that also holds other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order; NOT NULL columns are read directly, and
        // nullable ones become null when the cell is NULL.
        ChatMessage entity = new ChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sessionId
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // msgType
            cursor.getLong(offset + 4), // msgTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // chatId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sendState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msgContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // Refreshes an existing entity in place, with the same column mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setMsgType(cursor.getInt(offset + 3));
        entity.setMsgTime(cursor.getLong(offset + 4));
        entity.setChatId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSendState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMsgContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // rowId equals _id here, since an INTEGER PRIMARY KEY column is SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessage entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        // A null id means the entity has no row yet; unlike getKey, the entity itself must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * Ordinals match cursor offsets, e.g. Name is read at offset + 9 and bound at index 10.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, int.class, "sessionId", false, "SESSION_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property MsgType = new Property(3, int.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgTime = new Property(4, long.class, "msgTime", false, "MSG_TIME");
        public final static Property ChatId = new Property(5, Integer.class, "chatId", false, "CHAT_ID");
        public final static Property SendState = new Property(6, Integer.class, "sendState", false, "SEND_STATE");
        public final static Property MsgContent = new Property(7, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Path = new Property(10, String.class, "path", false, "PATH");
    }

}
