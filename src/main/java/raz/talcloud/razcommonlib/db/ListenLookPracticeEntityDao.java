/*
 * Maps ListenLookPracticeEntity objects to and from the LISTEN_LOOK_PRACTICE_ENTITY table for
 * greenDAO. The nine columns keep one order across the Properties ordinals, CREATE TABLE, the
 * 1-based bind indexes and the 0-based cursor offsets, so any change must touch all of them
 * together. Unlike the other fields, currentPosition is a primitive int on a NOT NULL column, so
 * it is always bound and read without a null check. The base DAO drives these methods: bindValues
 * for writes, readEntity for query rows and updateKeyAfterInsert for the new row id.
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
 * DAO for table "LISTEN_LOOK_PRACTICE_ENTITY".
 */
public class ListenLookPracticeEntityDao extends AbstractDao<ListenLookPracticeEntity, Long> {

    public static final String TABLENAME = "LISTEN_LOOK_PRACTICE_ENTITY";

    /**
     * Properties of entity ListenLookPracticeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here double as cursor offsets in readEntity; CurrentPosition uses int.class
         * because its field is primitive.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, Long.class, "pid", false, "PID");
        public final static Property CurrentPosition = new Property(2, int.class, "currentPosition", false, "CURRENT_POSITION");
        public final static Property Score = new Property(3, String.class, "score", false, "SCORE");
        public final static Property Star = new Property(4, String.class, "star", false, "STAR");
        public final static Property Mp3Path = new Property(5, String.class, "mp3Path", false, "MP3_PATH");
        public final static Property Fluency = new Property(6, String.class, "fluency", false, "FLUENCY");
        public final static Property Integrity = new Property(7, String.class, "integrity", false, "INTEGRITY");
        public final static Property Pronunciation = new Property(8, String.class, "pronunciation", false, "PRONUNCIATION");
    }

    public ListenLookPracticeEntityDao(DaoConfig config) {
        super(config);
    }

    public ListenLookPracticeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists chooses between a silent no-op and an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_LOOK_PRACTICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PID\" INTEGER," + // 1: pid
                "\"CURRENT_POSITION\" INTEGER NOT NULL ," + // 2: currentPosition
                "\"SCORE\" TEXT," + // 3: score
                "\"STAR\" TEXT," + // 4: star
                "\"MP3_PATH\" TEXT," + // 5: mp3Path
                "\"FLUENCY\" TEXT," + // 6: fluency
                "\"INTEGRITY\" TEXT," + // 7: integrity
                "\"PRONUNCIATION\" TEXT);"); // 8: pronunciation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_LOOK_PRACTICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenLookPracticeEntity entity) {
        // Clears earlier bindings so the nulls skipped below reach SQLite as NULL rather than as
        // leftovers from the last entity.
        stmt.clearBindings();

        // Each index is the ordinal plus 1: id, ordinal 0, binds at 1, and pronunciation, ordinal
        // 8, binds at 9.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }

        // No null check: the int is always bound, so a position of 0 is stored as 0, not NULL.
        stmt.bindLong(3, entity.getCurrentPosition());

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }

        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(5, star);
        }

        String mp3Path = entity.getMp3Path();
        if (mp3Path != null) {
            stmt.bindString(6, mp3Path);
        }

        String fluency = entity.getFluency();
        if (fluency != null) {
            stmt.bindString(7, fluency);
        }

        String integrity = entity.getIntegrity();
        if (integrity != null) {
            stmt.bindString(8, integrity);
        }

        String pronunciation = entity.getPronunciation();
        if (pronunciation != null) {
            stmt.bindString(9, pronunciation);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenLookPracticeEntity entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }

        stmt.bindLong(3, entity.getCurrentPosition());

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }

        String star = entity.getStar();
        if (star != null) {
            stmt.bindString(5, star);
        }

        String mp3Path = entity.getMp3Path();
        if (mp3Path != null) {
            stmt.bindString(6, mp3Path);
        }

        String fluency = entity.getFluency();
        if (fluency != null) {
            stmt.bindString(7, fluency);
        }

        String integrity = entity.getIntegrity();
        if (integrity != null) {
            stmt.bindString(8, integrity);
        }

        String pronunciation = entity.getPronunciation();
        if (pronunciation != null) {
            stmt.bindString(9, pronunciation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ListenLookPracticeEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; with offset 9 in a joined cursor,
        // currentPosition comes from column 11. Only currentPosition skips the isNull check,
        // relying on its NOT NULL column.
        ListenLookPracticeEntity entity = new ListenLookPracticeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pid
            cursor.getInt(offset + 2), // currentPosition
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // star
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mp3Path
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fluency
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // integrity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // pronunciation
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListenLookPracticeEntity entity, int offset) {
        // Overwrites every field of the given object, including setting id to null when the cursor
        // holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCurrentPosition(cursor.getInt(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMp3Path(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFluency(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIntegrity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPronunciation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ListenLookPracticeEntity entity, long rowId) {
        // Writes SQLite's row id into the entity, so later updates and hasKey see it as stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ListenLookPracticeEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ListenLookPracticeEntity entity) {
        // Throws a NullPointerException on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true so the key can be written back into the entity through
        // updateKeyAfterInsert.
        return true;
    }

}
