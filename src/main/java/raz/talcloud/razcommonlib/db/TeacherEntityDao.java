/*
 * Maps TeacherEntity objects to rows of the TEACHER_ENTITY SQLite table for greenDAO's AbstractDao
 * base class. createTable and dropTable manage the schema. bindValues copies an entity into an
 * insert or update statement, and the two readEntity forms rebuild an entity from a cursor row.
 * All of them share one column order: a Properties ordinal n is bind parameter n + 1 and cursor
 * column offset + n, so adding or moving a column means changing Properties, the CREATE statement,
 * both bindValues and both readEntity together. The grade_name list is stored as a single TEXT
 * column through a StringListConverter.
 */
package raz.talcloud.razcommonlib.db;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TEACHER_ENTITY".
 */
public class TeacherEntityDao extends AbstractDao<TeacherEntity, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable, which spell it out separately,
     * so a rename must touch all three.
     */
    public static final String TABLENAME = "TEACHER_ENTITY";

    /**
     * Properties of entity TeacherEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the key, and it maps to SQLite's "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Primitive int properties (sex, role, currentRole, is_active, is_b_terminal) become NOT
         * NULL columns and are always bound and read without a null check.
         */
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Portrait = new Property(5, String.class, "portrait", false, "PORTRAIT");
        public final static Property School_name = new Property(6, String.class, "school_name", false, "SCHOOL_NAME");
        public final static Property Subject_id = new Property(7, String.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Role = new Property(8, int.class, "role", false, "ROLE");
        public final static Property CurrentRole = new Property(9, int.class, "currentRole", false, "CURRENT_ROLE");
        public final static Property Is_active = new Property(10, int.class, "is_active", false, "IS_ACTIVE");
        public final static Property Is_b_terminal = new Property(11, int.class, "is_b_terminal", false, "IS_B_TERMINAL");
        /**
         * Boxed Integer, so the column is nullable and a null auth_status round-trips as SQL NULL.
         */
        public final static Property Auth_status = new Property(12, Integer.class, "auth_status", false, "AUTH_STATUS");
        /**
         * Declared as String because the column holds the converter's text form; the entity field
         * itself is a List of String.
         */
        public final static Property Grade_name = new Property(13, String.class, "grade_name", false, "GRADE_NAME");
    }

    /**
     * One converter is shared by both bindValues and both readEntity, so writing and reading use
     * the same list format.
     */
    private final TeacherEntity.StringListConverter grade_nameConverter = new TeacherEntity.StringListConverter();

    public TeacherEntityDao(DaoConfig config) {
        super(config);
    }

    public TeacherEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so a row inserted with no id gets
        // one assigned, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"NAME\" TEXT," + // 2: name
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"PHONE\" TEXT," + // 4: phone
                "\"PORTRAIT\" TEXT," + // 5: portrait
                "\"SCHOOL_NAME\" TEXT," + // 6: school_name
                "\"SUBJECT_ID\" TEXT," + // 7: subject_id
                "\"ROLE\" INTEGER NOT NULL ," + // 8: role
                "\"CURRENT_ROLE\" INTEGER NOT NULL ," + // 9: currentRole
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 10: is_active
                "\"IS_B_TERMINAL\" INTEGER NOT NULL ," + // 11: is_b_terminal
                "\"AUTH_STATUS\" INTEGER," + // 12: auth_status
                "\"GRADE_NAME\" TEXT);"); // 13: grade_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists likewise turns dropping a missing table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherEntity entity) {
        // Clearing first matters because statements are reused: a nullable field skipped below
        // must end up NULL, not the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite picks the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        // sex is primitive, so it is bound even when it is 0.
        stmt.bindLong(4, entity.getSex());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(6, portrait);
        }

        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(7, school_name);
        }

        String subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindString(8, subject_id);
        }

        stmt.bindLong(9, entity.getRole());

        stmt.bindLong(10, entity.getCurrentRole());

        stmt.bindLong(11, entity.getIs_active());

        stmt.bindLong(12, entity.getIs_b_terminal());

        Integer auth_status = entity.getAuth_status();
        if (auth_status != null) {
            // The Integer is unboxed only inside the null check, so a null never reaches bindLong.
            stmt.bindLong(13, auth_status);
        }

        List<String> grade_name = entity.getGrade_name();
        if (grade_name != null) {
            // The whole list goes into parameter 14 as one string; an empty list still goes
            // through the converter, and only null is stored as NULL.
            stmt.bindString(14, grade_nameConverter.convertToDatabaseValue(grade_name));
        }
    }

    /**
     * Same bindings as the DatabaseStatement form, here for Android's own SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        stmt.bindLong(4, entity.getSex());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(6, portrait);
        }

        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(7, school_name);
        }

        String subject_id = entity.getSubject_id();
        if (subject_id != null) {
            stmt.bindString(8, subject_id);
        }

        stmt.bindLong(9, entity.getRole());

        stmt.bindLong(10, entity.getCurrentRole());

        stmt.bindLong(11, entity.getIs_active());

        stmt.bindLong(12, entity.getIs_b_terminal());

        Integer auth_status = entity.getAuth_status();
        if (auth_status != null) {
            stmt.bindLong(13, auth_status);
        }

        List<String> grade_name = entity.getGrade_name();
        if (grade_name != null) {
            stmt.bindString(14, grade_nameConverter.convertToDatabaseValue(grade_name));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; offset lets a cursor carry other
        // columns before it, as in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeacherEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order; isNull checks guard only the nullable columns,
        // while the NOT NULL ones are read straight with getInt.
        TeacherEntity entity = new TeacherEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // portrait
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // school_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subject_id
            cursor.getInt(offset + 8), // role
            cursor.getInt(offset + 9), // currentRole
            cursor.getInt(offset + 10), // is_active
            cursor.getInt(offset + 11), // is_b_terminal
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // auth_status
            cursor.isNull(offset + 13) ? null : grade_nameConverter.convertToEntityProperty(cursor.getString(offset + 13)) // grade_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeacherEntity entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPortrait(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSchool_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubject_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRole(cursor.getInt(offset + 8));
        entity.setCurrentRole(cursor.getInt(offset + 9));
        entity.setIs_active(cursor.getInt(offset + 10));
        entity.setIs_b_terminal(cursor.getInt(offset + 11));
        entity.setAuth_status(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // A NULL column stays a null list; anything else is parsed back by the same converter that
        // wrote it.
        entity.setGrade_name(cursor.isNull(offset + 13) ? null : grade_nameConverter.convertToEntityProperty(cursor.getString(offset + 13)));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeacherEntity entity, long rowId) {
        // After an insert the SQLite rowid becomes the entity's id, so the object can be updated
        // or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeacherEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherEntity entity) {
        // Reports whether the entity carries an id; a new entity whose id was left null has none
        // until an insert sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this DAO can be changed in place, as
        // updateKeyAfterInsert and the refilling readEntity do.
        return true;
    }

}
