/*
 * Maps DownloadEntity objects to and from the DOWNLOAD_ENTITY SQLite table for greenDAO's
 * AbstractDao. Column position is the shared contract. The Properties ordinals, the CREATE TABLE
 * column order, the 1-based bind indexes and the 0-based cursor offsets all list the same eleven
 * columns in the same order, so a new field must be added to each. The base DAO calls bindValues
 * to fill write statements and readEntity to turn query rows into objects. It calls
 * updateKeyAfterInsert to copy the generated row id back into the entity.
 */
package raz.talcloud.razcommonlib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DOWNLOAD_ENTITY".
 */
public class DownloadEntityDao extends AbstractDao<DownloadEntity, Long> {

    public static final String TABLENAME = "DOWNLOAD_ENTITY";

    /**
     * Properties of entity DownloadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, matching readEntity's offsets; true marks
         * id as the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bid = new Property(1, Integer.class, "bid", false, "BID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Book_name = new Property(3, String.class, "book_name", false, "BOOK_NAME");
        public final static Property Cat_name = new Property(4, String.class, "cat_name", false, "CAT_NAME");
        public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
        public final static Property Subject = new Property(6, String.class, "subject", false, "SUBJECT");
        public final static Property Zipfile = new Property(7, String.class, "zipfile", false, "ZIPFILE");
        public final static Property Orientation = new Property(8, Integer.class, "orientation", false, "ORIENTATION");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property Time = new Property(10, Long.class, "time", false, "TIME");
    }

    public DownloadEntityDao(DaoConfig config) {
        super(config);
    }

    public DownloadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails, as DaoMaster's onCreate expects on a new database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id declared INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting with no id lets
        // SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BID\" INTEGER," + // 1: bid
                "\"USERNAME\" TEXT," + // 2: username
                "\"BOOK_NAME\" TEXT," + // 3: book_name
                "\"CAT_NAME\" TEXT," + // 4: cat_name
                "\"PIC\" TEXT," + // 5: pic
                "\"SUBJECT\" TEXT," + // 6: subject
                "\"ZIPFILE\" TEXT," + // 7: zipfile
                "\"ORIENTATION\" INTEGER," + // 8: orientation
                "\"STATUS\" INTEGER," + // 9: status
                "\"TIME\" INTEGER);"); // 10: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadEntity entity) {
        // Resets every parameter to NULL so a reused statement does not keep the previous entity's
        // values for fields that are null now.
        stmt.clearBindings();

        // Bind indexes are 1-based while property ordinals are 0-based, so ordinal n binds at n+1;
        // for example time, ordinal 10, binds at 11.
        Long id = entity.getId();
        // Leaving a null id unbound keeps the key NULL, which lets SQLite generate the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(2, bid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(4, book_name);
        }

        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(5, cat_name);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }

        String zipfile = entity.getZipfile();
        if (zipfile != null) {
            stmt.bindString(8, zipfile);
        }

        Integer orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindLong(9, orientation);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(11, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadEntity entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(2, bid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(4, book_name);
        }

        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(5, cat_name);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }

        String zipfile = entity.getZipfile();
        if (zipfile != null) {
            stmt.bindString(8, zipfile);
        }

        Integer orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindLong(9, orientation);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(11, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read from
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadEntity readEntity(Cursor cursor, int offset) {
        // Each column sits at offset plus its ordinal. With offset 0, bid comes from column 1; if
        // the entity's columns start at 11 in a joined cursor, bid comes from column 12. The
        // isNull checks keep SQL NULL as null fields.
        DownloadEntity entity = new DownloadEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // book_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cat_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subject
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // zipfile
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // orientation
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadEntity entity, int offset) {
        // Refills an existing object in place, using the same offsets as the readEntity that
        // constructs a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBook_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCat_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubject(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setZipfile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrientation(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadEntity entity, long rowId) {
        // Called after insert with SQLite's row id, so the caller's object carries its new key;
        // the first insert into an empty table gets row id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadEntity entity) {
        // A null entity throws a NullPointerException here; a non-null id means the row is treated
        // as already stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which updateKeyAfterInsert needs to write
        // the key back.
        return true;
    }

}
