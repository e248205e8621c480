/*
 * Maps Style objects to the STYLE SQLite table for greenDAO's AbstractDao, keyed by the Long _id.
 * createTable and dropTable manage the schema; bindValues writes an entity into an insert or
 * update statement, and readKey and the readEntity methods rebuild from a cursor row. All of them
 * rely on the column order in Properties, so adding or moving a column means changing the CREATE
 * statement, Properties, bindValues and both readEntity methods together.
 */
package com.lanrerio.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STYLE".
 */
public class StyleDao extends AbstractDao<Style, Long> {

    public static final String TABLENAME = "STYLE";

    /**
     * Each Property's first argument is its column ordinal: its place in CREATE TABLE, the amount
     * added to readEntity's offset, and one less than its 1-based bind index. For example, Url is
     * 3, read at offset+3 and bound at 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Style_id = new Property(1, String.class, "style_id", false, "STYLE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Info = new Property(4, String.class, "info", false, "INFO");
        public final static Property Vison = new Property(5, String.class, "vison", false, "VISON");
    }

    public StyleDao(DaoConfig config) {
        super(config);
    }

    public StyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of making execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's row id alias, so inserting a Style whose id is null
        // gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"STYLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"STYLE_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"URL\" TEXT," +
                "\"INFO\" TEXT," +
                "\"VISON\" TEXT );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STYLE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Style entity) {
        // The statement can be reused across entities; clearing first makes every field skipped
        // below for being null go in as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindString(2, style_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(5, info);
        }
        String vison = entity.getVison();
        if (vison != null) {
            stmt.bindString(6, vison);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, where this entity's columns start in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Style readEntity(Cursor cursor, int offset) {
        return new Style(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, Style entity, int offset) {
        // Fills an existing Style in place, with the same columns and null handling as the
        // constructor form above, so no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVison(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(Style entity, long rowId) {
        // Writes SQLite's new row id back so later updates and deletes of this object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Style entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
