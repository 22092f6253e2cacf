/*
 * Maps BookBasketEntity to the table BOOK_BASKET_ENTITY through greenDAO's AbstractDao, keyed by
 * the Long id in _id. Properties gives each field an ordinal: its column position counted from the
 * cursor offset in readEntity, and, plus one, its bind index in bindValues. The table definition,
 * the property list, both bindValues methods, readEntity and the entity constructor must therefore
 * keep the same 13-column order. Writes bind only non-null fields, leaving the rest NULL; reads
 * turn NULL back into null. After an insert, updateKeyAfterInsert stores the new row id in the
 * entity so later updates and deletes find it by key.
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
 * DAO for table "BOOK_BASKET_ENTITY".
 */
public class BookBasketEntityDao extends AbstractDao<BookBasketEntity, Long> {

    /**
     * createTable and dropTable spell the name out in their SQL rather than using this constant,
     * so a rename must change all three.
     */
    public static final String TABLENAME = "BOOK_BASKET_ENTITY";

    /**
     * Properties of entity BookBasketEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks id as the primary key; the column is _id, the name Android's CursorAdapter
         * requires for row ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run 0 to 12 with no gaps and must match column order everywhere; e.g. Theme is
         * ordinal 6, cursor offset + 6, bind index 7.
         */
        public final static Property Bid = new Property(1, Integer.class, "bid", false, "BID");
        public final static Property Book_name = new Property(2, String.class, "book_name", false, "BOOK_NAME");
        public final static Property Cat_name = new Property(3, String.class, "cat_name", false, "CAT_NAME");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Subject = new Property(5, String.class, "subject", false, "SUBJECT");
        public final static Property Theme = new Property(6, String.class, "theme", false, "THEME");
        public final static Property Orientation = new Property(7, Integer.class, "orientation", false, "ORIENTATION");
        public final static Property Is_locked = new Property(8, Integer.class, "is_locked", false, "IS_LOCKED");
        public final static Property Is_publish = new Property(9, Integer.class, "is_publish", false, "IS_PUBLISH");
        public final static Property Words_num = new Property(10, Integer.class, "words_num", false, "WORDS_NUM");
        public final static Property Publish_count = new Property(11, Integer.class, "publish_count", false, "PUBLISH_COUNT");
        public final static Property Time = new Property(12, Long.class, "time", false, "TIME");
    }

    public BookBasketEntityDao(DaoConfig config) {
        super(config);
    }

    public BookBasketEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so inserting with id unbound
        // picks the largest existing key plus one, e.g. 1 on an empty table.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_BASKET_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BID\" INTEGER," + // 1: bid
                "\"BOOK_NAME\" TEXT," + // 2: book_name
                "\"CAT_NAME\" TEXT," + // 3: cat_name
                "\"PIC\" TEXT," + // 4: pic
                "\"SUBJECT\" TEXT," + // 5: subject
                "\"THEME\" TEXT," + // 6: theme
                "\"ORIENTATION\" INTEGER," + // 7: orientation
                "\"IS_LOCKED\" INTEGER," + // 8: is_locked
                "\"IS_PUBLISH\" INTEGER," + // 9: is_publish
                "\"WORDS_NUM\" INTEGER," + // 10: words_num
                "\"PUBLISH_COUNT\" INTEGER," + // 11: publish_count
                "\"TIME\" INTEGER);"); // 12: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored basket row; with ifExists false and no such table, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_BASKET_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookBasketEntity entity) {
        // Statements are reused across entities; clearing first makes each skipped null field NULL
        // rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // id is left unbound when null, so SQLite assigns the key; a set id is inserted as
            // given.
            stmt.bindLong(1, id);
        }

        Integer bid = entity.getBid();
        if (bid != null) {
            // The statement binds whole numbers only as long, so each Integer is widened; a null
            // skips the bind and the column stays NULL.
            stmt.bindLong(2, bid);
        }

        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(3, book_name);
        }

        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(4, cat_name);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }

        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(7, theme);
        }

        Integer orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindLong(8, orientation);
        }

        Integer is_locked = entity.getIs_locked();
        if (is_locked != null) {
            stmt.bindLong(9, is_locked);
        }

        Integer is_publish = entity.getIs_publish();
        if (is_publish != null) {
            stmt.bindLong(10, is_publish);
        }

        Integer words_num = entity.getWords_num();
        if (words_num != null) {
            stmt.bindLong(11, words_num);
        }

        Integer publish_count = entity.getPublish_count();
        if (publish_count != null) {
            stmt.bindLong(12, publish_count);
        }

        Long time = entity.getTime();
        if (time != null) {
            // Bind index 13 is the last of the 13 columns; bind indices start at 1 while
            // Properties ordinals start at 0.
            stmt.bindLong(13, time);
        }
    }

    /**
     * The same binding for android.database's SQLiteStatement; both versions must change together
     * or the two paths would store rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookBasketEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(2, bid);
        }

        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(3, book_name);
        }

        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(4, cat_name);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }

        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(7, theme);
        }

        Integer orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindLong(8, orientation);
        }

        Integer is_locked = entity.getIs_locked();
        if (is_locked != null) {
            stmt.bindLong(9, is_locked);
        }

        Integer is_publish = entity.getIs_publish();
        if (is_publish != null) {
            stmt.bindLong(10, is_publish);
        }

        Integer words_num = entity.getWords_num();
        if (words_num != null) {
            stmt.bindLong(11, words_num);
        }

        Integer publish_count = entity.getPublish_count();
        if (publish_count != null) {
            stmt.bindLong(12, publish_count);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 3 the key is column
        // 3 and time column 15. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookBasketEntity readEntity(Cursor cursor, int offset) {
        // Checks isNull before each getter because getInt and getLong never return null, so
        // without the check a missing word count would load as a number instead of null. Arguments
        // follow the constructor's order, which must match these offsets.
        BookBasketEntity entity = new BookBasketEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // book_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cat_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subject
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // theme
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // orientation
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_locked
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // is_publish
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // words_num
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // publish_count
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookBasketEntity entity, int offset) {
        // Overwrites every field of an existing object in place, nulls included, so no value from
        // before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBook_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCat_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubject(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTheme(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrientation(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIs_locked(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIs_publish(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setWords_num(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPublish_count(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookBasketEntity entity, long rowId) {
        // rowId is the key SQLite assigned; storing it in the entity makes hasKey true, so a later
        // update or delete addresses this row. E.g. the first insert into an empty table sets id
        // to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookBasketEntity entity) {
        // A null entity gives a null key here, while hasKey below calls getId directly and so
        // needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookBasketEntity entity) {
        // Only null counts as having no key, so an entity with id 0 is treated as stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets loaded entities be changed and written back with update.
        return true;
    }

}
