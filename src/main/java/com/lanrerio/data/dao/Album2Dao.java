/*
 * Maps Album2 objects to rows of table ALBUM2 for greenDAO's AbstractDao: Properties gives each
 * field its column and ordinal, createTable and dropTable manage the table, bindValues writes an
 * entity into a statement and the two readEntity methods read a cursor row back. All of them work
 * by position, so a Property's ordinal, its place in the CREATE TABLE column list, its bind index
 * minus one and its cursor offset must stay the same number. The Long key is the SQLite row id,
 * filled in after insert.
 */
package com.lanrerio.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ALBUM2".
 */
public class Album2Dao extends AbstractDao<Album2, Long> {

    /**
     * The quoted table name inside the SQL of createTable and dropTable is written out there and
     * must stay equal to this constant.
     */
    public static final String TABLENAME = "ALBUM2";

    /**
     * Each Property holds ordinal, Java type, field name, whether it is the primary key, and
     * column name; query builders take these constants in where and orderBy.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key, and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Album_id = new Property(2, String.class, "album_id", false, "ALBUM_ID");
        public final static Property Cover_img_url = new Property(3, String.class, "cover_img_url", false, "COVER_IMG_URL");
        public final static Property C_id = new Property(4, String.class, "c_id", false, "C_ID");
        public final static Property Cover_title = new Property(5, String.class, "cover_title", false, "COVER_TITLE");
        public final static Property Cover_photo_url = new Property(6, String.class, "cover_photo_url", false, "COVER_PHOTO_URL");
        public final static Property Cover_vice_title = new Property(7, String.class, "cover_vice_title", false, "COVER_VICE_TITLE");
        public final static Property Flyleaf_title = new Property(8, String.class, "flyleaf_title", false, "FLYLEAF_TITLE");
        public final static Property Goods_id = new Property(9, String.class, "goods_id", false, "GOODS_ID");
        public final static Property Style_id = new Property(10, String.class, "style_id", false, "STYLE_ID");
        public final static Property T_id = new Property(11, String.class, "t_id", false, "T_ID");
        public final static Property Album_name = new Property(12, String.class, "album_name", false, "ALBUM_NAME");
        public final static Property Album_info = new Property(13, String.class, "album_info", false, "ALBUM_INFO");
        public final static Property Album_price = new Property(14, String.class, "album_price", false, "ALBUM_PRICE");
        public final static Property Big_img_data = new Property(15, String.class, "big_img_data", false, "BIG_IMG_DATA");
        public final static Property Small_img_urls = new Property(16, String.class, "small_img_urls", false, "SMALL_IMG_URLS");
        public final static Property Time = new Property(17, String.class, "time", false, "TIME");
        /**
         * Is_choose, Num and Is_share are boxed types, so null stays distinct from false or 0 in
         * the database.
         */
        public final static Property Is_choose = new Property(18, Boolean.class, "is_choose", false, "IS_CHOOSE");
        public final static Property Num = new Property(19, Integer.class, "num", false, "NUM");
        public final static Property Is_share = new Property(20, Boolean.class, "is_share", false, "IS_SHARE");
        public final static Property Album_file_path = new Property(21, String.class, "album_file_path", false, "ALBUM_FILE_PATH");
        public final static Property Vison = new Property(22, String.class, "vison", false, "VISON");
    }

    /**
     * The DaoSession variant is for use inside a session; the plain one needs only the table
     * config.
     */
    public Album2Dao(DaoConfig config) {
        super(config);
    }

    public Album2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Static, so it can run with just the database, before any DaoSession exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when ALBUM2 is already there; with false a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the ordinal order of Properties; _id as INTEGER PRIMARY KEY becomes
        // the SQLite row id, and the two Booleans and the Integer are stored as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" TEXT," +
                "\"ALBUM_ID\" TEXT," +
                "\"COVER_IMG_URL\" TEXT," +
                "\"C_ID\" TEXT," +
                "\"COVER_TITLE\" TEXT," +
                "\"COVER_PHOTO_URL\" TEXT," +
                "\"COVER_VICE_TITLE\" TEXT," +
                "\"FLYLEAF_TITLE\" TEXT," +
                "\"GOODS_ID\" TEXT," +
                "\"STYLE_ID\" TEXT," +
                "\"T_ID\" TEXT," +
                "\"ALBUM_NAME\" TEXT," +
                "\"ALBUM_INFO\" TEXT," +
                "\"ALBUM_PRICE\" TEXT," +
                "\"BIG_IMG_DATA\" TEXT," +
                "\"SMALL_IMG_URLS\" TEXT," +
                "\"TIME\" TEXT," +
                "\"IS_CHOOSE\" INTEGER," +
                "\"NUM\" INTEGER," +
                "\"IS_SHARE\" INTEGER," +
                "\"ALBUM_FILE_PATH\" TEXT," +
                "\"VISON\" TEXT );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM2\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Album2 entity) {
        // Bindings from the previous entity are cleared first, so any field left null below is
        // bound as SQL NULL instead of keeping the old value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite then assigns the next row id on insert.
        if (id != null) {
            // Bind indexes start at 1, so each index is the Property ordinal plus one: Id has
            // ordinal 0 and index 1, Vison ordinal 22 and index 23.
            stmt.bindLong(1, id);
        }
        // Every String column follows this pattern: the getter is read once and bound with
        // bindString only when non-null.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        String album_id = entity.getAlbum_id();
        if (album_id != null) {
            stmt.bindString(3, album_id);
        }
        String cover_img_url = entity.getCover_img_url();
        if (cover_img_url != null) {
            stmt.bindString(4, cover_img_url);
        }
        String c_id = entity.getC_id();
        if (c_id != null) {
            stmt.bindString(5, c_id);
        }
        String cover_title = entity.getCover_title();
        if (cover_title != null) {
            stmt.bindString(6, cover_title);
        }
        String cover_photo_url = entity.getCover_photo_url();
        if (cover_photo_url != null) {
            stmt.bindString(7, cover_photo_url);
        }
        String cover_vice_title = entity.getCover_vice_title();
        if (cover_vice_title != null) {
            stmt.bindString(8, cover_vice_title);
        }
        String flyleaf_title = entity.getFlyleaf_title();
        if (flyleaf_title != null) {
            stmt.bindString(9, flyleaf_title);
        }
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(10, goods_id);
        }
        String style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindString(11, style_id);
        }
        String t_id = entity.getT_id();
        if (t_id != null) {
            stmt.bindString(12, t_id);
        }
        String album_name = entity.getAlbum_name();
        if (album_name != null) {
            stmt.bindString(13, album_name);
        }
        String album_info = entity.getAlbum_info();
        if (album_info != null) {
            stmt.bindString(14, album_info);
        }
        String album_price = entity.getAlbum_price();
        if (album_price != null) {
            stmt.bindString(15, album_price);
        }
        String big_img_data = entity.getBig_img_data();
        if (big_img_data != null) {
            stmt.bindString(16, big_img_data);
        }
        String small_img_urls = entity.getSmall_img_urls();
        if (small_img_urls != null) {
            stmt.bindString(17, small_img_urls);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(18, time);
        }
        Boolean is_choose = entity.getIs_choose();
        if (is_choose != null) {
            // Booleans are stored as 1 or 0; true becomes 1L.
            stmt.bindLong(19, is_choose ? 1L : 0L);
        }
        Integer num = entity.getNum();
        if (num != null) {
            // The Integer widens to the long that bindLong takes.
            stmt.bindLong(20, num);
        }
        Boolean is_share = entity.getIs_share();
        if (is_share != null) {
            stmt.bindLong(21, is_share ? 1L : 0L);
        }
        String album_file_path = entity.getAlbum_file_path();
        if (album_file_path != null) {
            stmt.bindString(22, album_file_path);
        }
        String vison = entity.getVison();
        if (vison != null) {
            stmt.bindString(23, vison);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a row with other columns
        // before ALBUM2's still reads correctly; _id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Album2 readEntity(Cursor cursor, int offset) {
        // Arguments are passed in Properties order, so they must match the order of the Album2
        // constructor's parameters; each NULL column becomes a null field.
        return new Album2(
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
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0,
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0,
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    public void readEntity(Cursor cursor, Album2 entity, int offset) {
        // Fills an existing Album2 in place with the same column mapping as the constructor
        // version; a NULL column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlbum_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover_img_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setC_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover_title(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover_photo_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCover_vice_title(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFlyleaf_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoods_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStyle_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setT_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAlbum_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAlbum_info(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAlbum_price(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBig_img_data(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSmall_img_urls(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Any stored non-zero value reads back as true, e.g. 1 gives true and 0 gives false.
        entity.setIs_choose(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setNum(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // Is_share is read the same 1/0 way as Is_choose.
        entity.setIs_share(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setAlbum_file_path(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVison(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    protected Long updateKeyAfterInsert(Album2 entity, long rowId) {
        // Writes the row id SQLite gave the new row back into the entity, so an object inserted
        // with a null id then holds its key; e.g. after rows 1 to 4, the next insert gets 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Album2 entity) {
        // A null entity gives a null key instead of throwing, and an entity whose id was never set
        // also gives null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that Album2 objects may be modified, as updateKeyAfterInsert and the
        // in-place readEntity both do.
        return true;
    }
}
