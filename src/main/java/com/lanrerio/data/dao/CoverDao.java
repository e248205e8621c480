/*
 * Maps Cover objects to and from the SQLite table COVER through greenDAO's AbstractDao, in the
 * same way as the other DAOs in this package but over twenty columns. createTable and dropTable
 * manage the schema, bindValues writes an entity into a statement, and the readEntity methods read
 * one back from a cursor row. The key _id comes first, and the nineteen other columns, all TEXT,
 * follow in one fixed order. That order is shared by the SQL, the Properties ordinals, the bind
 * indexes and the cursor indexes, so editing any one list means editing all four. New row ids flow
 * back to the entity through updateKeyAfterInsert.
 */
package com.lanrerio.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COVER".
 */
public class CoverDao extends AbstractDao<Cover, Long> {

    /**
     * The table name is spelled out literally again in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "COVER";

    /**
     * These are column descriptors, one per column, for building greenDAO query conditions.
     * Ordinals run from 0 to 19, and Id alone is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property C_id = new Property(1, String.class, "c_id", false, "C_ID");
        public final static Property C_name = new Property(2, String.class, "c_name", false, "C_NAME");
        public final static Property Info = new Property(3, String.class, "info", false, "INFO");
        public final static Property C_cover = new Property(4, String.class, "c_cover", false, "C_COVER");
        public final static Property Format = new Property(5, String.class, "format", false, "FORMAT");
        public final static Property Style_id = new Property(6, String.class, "style_id", false, "STYLE_ID");
        public final static Property Title_area1 = new Property(7, String.class, "title_area1", false, "TITLE_AREA1");
        public final static Property Title_coordinate1 = new Property(8, String.class, "title_coordinate1", false, "TITLE_COORDINATE1");
        public final static Property Vice_title_coordinate1 = new Property(9, String.class, "vice_title_coordinate1", false, "VICE_TITLE_COORDINATE1");
        public final static Property C_coordinate1 = new Property(10, String.class, "c_coordinate1", false, "C_COORDINATE1");
        public final static Property B_coordinate1 = new Property(11, String.class, "b_coordinate1", false, "B_COORDINATE1");
        public final static Property Shuji_area2 = new Property(12, String.class, "shuji_area2", false, "SHUJI_AREA2");
        public final static Property Title_area2 = new Property(13, String.class, "title_area2", false, "TITLE_AREA2");
        public final static Property Title_coordinate2 = new Property(14, String.class, "title_coordinate2", false, "TITLE_COORDINATE2");
        public final static Property Vice_title_coordinate2 = new Property(15, String.class, "vice_title_coordinate2", false, "VICE_TITLE_COORDINATE2");
        public final static Property C_coordinate2 = new Property(16, String.class, "c_coordinate2", false, "C_COORDINATE2");
        public final static Property Up_coordinate = new Property(17, String.class, "up_coordinate", false, "UP_COORDINATE");
        public final static Property Down_coordinate = new Property(18, String.class, "down_coordinate", false, "DOWN_COORDINATE");
        /**
         * Vison is the last column, ordinal 19, so it is bound at index 20 and read at offset +
         * 19.
         */
        public final static Property Vison = new Property(19, String.class, "vison", false, "VISON");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public CoverDao(DaoConfig config) {
        super(config);
    }

    /**
     * This variant also passes the owning DaoSession to the base class.
     */
    public CoverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, the statement fails if COVER already exists; with true, it does
     * nothing in that case.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every non-key column is TEXT, so coordinate and area values are stored and read back as
        // strings.
        db.execSQL("CREATE TABLE " + constraint + "\"COVER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"C_ID\" TEXT," +
                "\"C_NAME\" TEXT," +
                "\"INFO\" TEXT," +
                "\"C_COVER\" TEXT," +
                "\"FORMAT\" TEXT," +
                "\"STYLE_ID\" TEXT," +
                "\"TITLE_AREA1\" TEXT," +
                "\"TITLE_COORDINATE1\" TEXT," +
                "\"VICE_TITLE_COORDINATE1\" TEXT," +
                "\"C_COORDINATE1\" TEXT," +
                "\"B_COORDINATE1\" TEXT," +
                "\"SHUJI_AREA2\" TEXT," +
                "\"TITLE_AREA2\" TEXT," +
                "\"TITLE_COORDINATE2\" TEXT," +
                "\"VICE_TITLE_COORDINATE2\" TEXT," +
                "\"C_COORDINATE2\" TEXT," +
                "\"UP_COORDINATE\" TEXT," +
                "\"DOWN_COORDINATE\" TEXT," +
                "\"VISON\" TEXT );");
    }

    /**
     * With ifExists false, dropping a missing table fails. The table's rows are lost either way.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COVER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Cover entity) {
        // The statement can be reused for many entities, so clearing it first makes each null
        // field below stay unbound. That field is then stored as SQL NULL instead of a value from
        // the last entity bound.
        stmt.clearBindings();
        // Bind indexes are 1-based. Ordinal 0 (_id) binds at 1, and each later field binds at its
        // ordinal plus one, ending with vison at 20.
        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each remaining field follows the same pattern: a non-null value binds as a string, and a
        // null stays unbound.
        String c_id = entity.getC_id();
        if (c_id != null) {
            stmt.bindString(2, c_id);
        }
        String c_name = entity.getC_name();
        if (c_name != null) {
            stmt.bindString(3, c_name);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
        String c_cover = entity.getC_cover();
        if (c_cover != null) {
            stmt.bindString(5, c_cover);
        }
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(6, format);
        }
        String style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindString(7, style_id);
        }
        String title_area1 = entity.getTitle_area1();
        if (title_area1 != null) {
            stmt.bindString(8, title_area1);
        }
        String title_coordinate1 = entity.getTitle_coordinate1();
        if (title_coordinate1 != null) {
            stmt.bindString(9, title_coordinate1);
        }
        String vice_title_coordinate1 = entity.getVice_title_coordinate1();
        if (vice_title_coordinate1 != null) {
            stmt.bindString(10, vice_title_coordinate1);
        }
        String c_coordinate1 = entity.getC_coordinate1();
        if (c_coordinate1 != null) {
            stmt.bindString(11, c_coordinate1);
        }
        String b_coordinate1 = entity.getB_coordinate1();
        if (b_coordinate1 != null) {
            stmt.bindString(12, b_coordinate1);
        }
        String shuji_area2 = entity.getShuji_area2();
        if (shuji_area2 != null) {
            stmt.bindString(13, shuji_area2);
        }
        String title_area2 = entity.getTitle_area2();
        if (title_area2 != null) {
            stmt.bindString(14, title_area2);
        }
        String title_coordinate2 = entity.getTitle_coordinate2();
        if (title_coordinate2 != null) {
            stmt.bindString(15, title_coordinate2);
        }
        String vice_title_coordinate2 = entity.getVice_title_coordinate2();
        if (vice_title_coordinate2 != null) {
            stmt.bindString(16, vice_title_coordinate2);
        }
        String c_coordinate2 = entity.getC_coordinate2();
        if (c_coordinate2 != null) {
            stmt.bindString(17, c_coordinate2);
        }
        String up_coordinate = entity.getUp_coordinate();
        if (up_coordinate != null) {
            stmt.bindString(18, up_coordinate);
        }
        String down_coordinate = entity.getDown_coordinate();
        if (down_coordinate != null) {
            stmt.bindString(19, down_coordinate);
        }
        String vison = entity.getVison();
        if (vison != null) {
            stmt.bindString(20, vison);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset lets the caller point at where COVER's columns start
        // in a wider row, for example offset 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Cover readEntity(Cursor cursor, int offset) {
        // The constructor's argument order matches the column order. Each column holding SQL NULL
        // becomes a Java null, so an absent value stays distinguishable from an empty string.
        return new Cover(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /**
     * Overwrites every field of an existing Cover from the row, setting a field to null when its
     * column is NULL, so no earlier value survives.
     */
    @Override
    public void readEntity(Cursor cursor, Cover entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setC_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setC_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setC_cover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFormat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStyle_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle_area1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle_coordinate1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVice_title_coordinate1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setC_coordinate1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setB_coordinate1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShuji_area2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitle_area2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitle_coordinate2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVice_title_coordinate2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setC_coordinate2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUp_coordinate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDown_coordinate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVison(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected Long updateKeyAfterInsert(Cover entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so aliases SQLite's rowid. The row id from the insert
        // becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cover entity) {
        // Returns null for a null entity, and also for an entity whose id is still null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO treat Cover entities as updatable in place.
        return true;
    }
}
