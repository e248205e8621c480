/*
 * Defines the greenDAO schema for the package's nine entity tables and the entry points that open
 * it. createAllTables and dropAllTables call each DAO's static table method in the same fixed
 * order. OpenHelper creates tables on a fresh database, and DevOpenHelper rebuilds them on
 * upgrade. The DaoMaster constructor registers every DAO class so that newSession can hand their
 * configs to a DaoSession.
 */
package com.lanrerio.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 利用SQLite创建数据库
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * 数据库版本号
     */
    public static final int SCHEMA_VERSION = 10;

    /**
     * Creates underlying database table using DAOs.
     * 创建相应数据库表格
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes, creation expects the tables to be absent.
        VersionDao.createTable(db, ifNotExists);
        StyleDao.createTable(db, ifNotExists);
        CoverDao.createTable(db, ifNotExists);
        TemplateDao.createTable(db, ifNotExists);
        ModleDao.createTable(db, ifNotExists);
        AlbumDao.createTable(db, ifNotExists);
        Album2Dao.createTable(db, ifNotExists);
        OrderAlbumDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     * 删除相应数据库表格
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        VersionDao.dropTable(db, ifExists);
        StyleDao.dropTable(db, ifExists);
        CoverDao.dropTable(db, ifExists);
        TemplateDao.dropTable(db, ifExists);
        ModleDao.dropTable(db, ifExists);
        AlbumDao.dropTable(db, ifExists);
        Album2Dao.dropTable(db, ifExists);
        OrderAlbumDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because it does not implement onUpgrade; SQLiteOpenHelper calls onCreate for a
     * database with no version and onUpgrade when the stored version is below SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            //创建数据库表格
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * 注意：当升级时删除所有表格！仅用在开发阶段
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops then recreates every table, so all stored rows are lost whenever the stored
         * version is lower than SCHEMA_VERSION.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            //删除数据库表
            dropAllTables(db, true);
            //创建表
            onCreate(db);
        }
    }

    /**
     * Each DAO class must be registered here, since DaoSession looks up and clones a config for
     * every one of the nine and would fail on a missing entry.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VersionDao.class);
        registerDaoClass(StyleDao.class);
        registerDaoClass(CoverDao.class);
        registerDaoClass(TemplateDao.class);
        registerDaoClass(ModleDao.class);
        registerDaoClass(AlbumDao.class);
        registerDaoClass(Album2Dao.class);
        registerDaoClass(OrderAlbumDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so repeated loads of one key return
        // the same object until DaoSession.clear.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
