/*
 * Maps OrderAlbum objects to and from the SQLite table ORDER_ALBUM through greenDAO's AbstractDao.
 * Its three columns, _id, ALBUM_ID and ALBUM_IMG_PATH, keep one order shared by createTable, the
 * Properties ordinals, bindValues and both readEntity methods. updateKeyAfterInsert copies each
 * inserted row's SQLite row id back onto the entity.
 */
package com.lanrerio.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ORDER_ALBUM".
 */
public class OrderAlbumDao extends AbstractDao<OrderAlbum, Long> {

    public static final String TABLENAME = "ORDER_ALBUM";

    /**
     * Ordinals 0 to 2 equal the cursor indexes read below; bind indexes are one higher.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Album_id = new Property(1, String.class, "album_id", false, "ALBUM_ID");
        public final static Property Album_img_path = new Property(2, String.class, "album_img_path", false, "ALBUM_IMG_PATH");
    }

    public OrderAlbumDao(DaoConfig config) {
        super(config);
    }

    public OrderAlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_ALBUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ALBUM_ID\" TEXT," +
                "\"ALBUM_IMG_PATH\" TEXT );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_ALBUM\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OrderAlbum entity) {
        // The statement can be reused, so clearing stops a null album_id or album_img_path from
        // inheriting the previous entity's binding; the null field is written as SQL NULL instead.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String album_id = entity.getAlbum_id();
        if (album_id != null) {
            stmt.bindString(2, album_id);
        }
        String album_img_path = entity.getAlbum_img_path();
        if (album_img_path != null) {
            stmt.bindString(3, album_img_path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderAlbum readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and match OrderAlbum's three-argument constructor (id,
        // album_id, album_img_path). NULL columns become null.
        return new OrderAlbum(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Overwrites all three fields of an existing OrderAlbum from the row at offset.
     */
    @Override
    public void readEntity(Cursor cursor, OrderAlbum entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbum_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlbum_img_path(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(OrderAlbum entity, long rowId) {
        // _id aliases the rowid, so an entity inserted with a null id receives the assigned id
        // here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderAlbum entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
