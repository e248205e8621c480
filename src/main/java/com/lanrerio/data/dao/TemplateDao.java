/*
 * Maps Template objects to the TEMPLATE SQLite table for greenDAO's AbstractDao, keyed by the Long
 * _id, with ten TEXT columns after it. The static createTable and dropTable set up and remove the
 * schema; bindValues copies an entity's getters into an insert or update statement, while readKey
 * and the two readEntity methods turn a cursor row back into a key or an entity. These places and
 * Properties share one column order, so any change to the columns has to be made in all of them at
 * once.
 */
package com.lanrerio.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEMPLATE".
 */
public class TemplateDao extends AbstractDao<Template, Long> {

    public static final String TABLENAME = "TEMPLATE";

    /**
     * The first Property argument is the column ordinal used everywhere: offset+ordinal when
     * reading, and ordinal+1 when binding, since SQLite parameters start at 1. For example,
     * Style_id has ordinal 4, so it is bound at index 5 and read from offset+4. Photo_num and
     * Page_num are String properties held in TEXT columns.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property T_id = new Property(1, String.class, "t_id", false, "T_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Info = new Property(3, String.class, "info", false, "INFO");
        public final static Property Style_id = new Property(4, String.class, "style_id", false, "STYLE_ID");
        public final static Property Format = new Property(5, String.class, "format", false, "FORMAT");
        public final static Property C_cover = new Property(6, String.class, "c_cover", false, "C_COVER");
        public final static Property M_id = new Property(7, String.class, "m_id", false, "M_ID");
        public final static Property Photo_num = new Property(8, String.class, "photo_num", false, "PHOTO_NUM");
        public final static Property Page_num = new Property(9, String.class, "page_num", false, "PAGE_NUM");
        public final static Property Vison = new Property(10, String.class, "vison", false, "VISON");
    }

    public TemplateDao(DaoConfig config) {
        super(config);
    }

    public TemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if TEMPLATE already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite row id, so a row inserted with a null id
        // is given a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"T_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"INFO\" TEXT," +
                "\"STYLE_ID\" TEXT," +
                "\"FORMAT\" TEXT," +
                "\"C_COVER\" TEXT," +
                "\"M_ID\" TEXT," +
                "\"PHOTO_NUM\" TEXT," +
                "\"PAGE_NUM\" TEXT," +
                "\"VISON\" TEXT );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Template entity) {
        // Clearing leaves every index unbound, which SQLite treats as NULL, so fields skipped
        // below for being null are stored as NULL and nothing from a previously bound entity
        // survives on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding the id only when it is set lets an insert with a null id get a new row id.
            stmt.bindLong(1, id);
        }
        String t_id = entity.getT_id();
        if (t_id != null) {
            stmt.bindString(2, t_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
        String style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindString(5, style_id);
        }
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(6, format);
        }
        String c_cover = entity.getC_cover();
        if (c_cover != null) {
            stmt.bindString(7, c_cover);
        }
        String m_id = entity.getM_id();
        if (m_id != null) {
            stmt.bindString(8, m_id);
        }
        String photo_num = entity.getPhoto_num();
        if (photo_num != null) {
            stmt.bindString(9, photo_num);
        }
        String page_num = entity.getPage_num();
        if (page_num != null) {
            stmt.bindString(10, page_num);
        }
        String vison = entity.getVison();
        if (vison != null) {
            stmt.bindString(11, vison);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Template readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order 0 to 10, and each NULL column gives a null field.
        return new Template(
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
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    public void readEntity(Cursor cursor, Template entity, int offset) {
        // Overwrites every field of an existing entity from the row, nulls included, so no old
        // value is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setT_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStyle_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFormat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setC_cover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setM_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoto_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPage_num(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVison(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(Template entity, long rowId) {
        // Stores the row id SQLite assigned so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Template entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
