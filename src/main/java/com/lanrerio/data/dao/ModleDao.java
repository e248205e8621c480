/*
 * Maps Modle objects to and from the SQLite table MODLE through greenDAO's AbstractDao. The table
 * holds an integer key _id and seven TEXT columns. The schema SQL, the Properties ordinals, the
 * bind indexes in bindValues and the cursor indexes in readEntity all follow that one order, so
 * changing a column means changing each of them. Inserts run through bindValues, after which
 * updateKeyAfterInsert copies the new row id onto the entity; reads go through readKey or either
 * readEntity.
 */
package com.lanrerio.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MODLE".
 */
public class ModleDao extends AbstractDao<Modle, Long> {

    public static final String TABLENAME = "MODLE";

    /**
     * These query descriptors have ordinals 0 to 7, which equal the cursor column indexes and are
     * one below the bind indexes.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property M_id = new Property(1, String.class, "m_id", false, "M_ID");
        public final static Property Info = new Property(2, String.class, "info", false, "INFO");
        public final static Property C_cover = new Property(3, String.class, "c_cover", false, "C_COVER");
        public final static Property Coordinate_app = new Property(4, String.class, "coordinate_app", false, "COORDINATE_APP");
        public final static Property Coordinate_print = new Property(5, String.class, "coordinate_print", false, "COORDINATE_PRINT");
        /**
         * This value is stored as TEXT, so comparisons on this column in queries are string
         * comparisons; for example, "10" orders before "9".
         */
        public final static Property Photo_num = new Property(6, String.class, "photo_num", false, "PHOTO_NUM");
        public final static Property Vison = new Property(7, String.class, "vison", false, "VISON");
    }

    public ModleDao(DaoConfig config) {
        super(config);
    }

    public ModleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so the call does nothing when MODLE already exists instead
     * of failing.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"M_ID\" TEXT," +
                "\"INFO\" TEXT," +
                "\"C_COVER\" TEXT," +
                "\"COORDINATE_APP\" TEXT," +
                "\"COORDINATE_PRINT\" TEXT," +
                "\"PHOTO_NUM\" TEXT," +
                "\"VISON\" TEXT );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODLE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Modle entity) {
        // Clearing first matters because the statement can be reused. A null field is left unbound
        // and so is written as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String m_id = entity.getM_id();
        if (m_id != null) {
            stmt.bindString(2, m_id);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(3, info);
        }
        String c_cover = entity.getC_cover();
        if (c_cover != null) {
            stmt.bindString(4, c_cover);
        }
        String coordinate_app = entity.getCoordinate_app();
        if (coordinate_app != null) {
            stmt.bindString(5, coordinate_app);
        }
        String coordinate_print = entity.getCoordinate_print();
        if (coordinate_print != null) {
            stmt.bindString(6, coordinate_print);
        }
        String photo_num = entity.getPhoto_num();
        if (photo_num != null) {
            stmt.bindString(7, photo_num);
        }
        // vison is the last column, ordinal 7, and is bound at index 8.
        String vison = entity.getVison();
        if (vison != null) {
            stmt.bindString(8, vison);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 relative to offset is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Modle readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Because every non-key argument is a String,
        // reordering Modle's constructor parameters would swap fields without a compile error.
        return new Modle(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * Refills an existing Modle from the row, overwriting every field; NULL columns become null.
     */
    @Override
    public void readEntity(Cursor cursor, Modle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setM_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setC_cover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoordinate_app(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoordinate_print(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoto_num(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVison(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(Modle entity, long rowId) {
        // _id aliases SQLite's rowid, so the id assigned by the insert is written back and
        // returned as the key. If the id was null before the insert, the first row in an empty
        // table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Modle entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
