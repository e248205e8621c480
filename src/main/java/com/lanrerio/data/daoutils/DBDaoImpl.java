/*
 * Acts as the app's database gateway: one instance opens the SQLite file named DB_NAME, builds a
 * greenDAO session, and serves all three DAO interfaces from it. The set methods replace the
 * catalogue tables (covers, modles, styles, templates) wholesale, and filtered queries read them
 * back. Album and order rows are inserted, queried and updated singly or in batches. The version
 * table records which catalogue data is loaded, and every accessor goes through the one shared
 * daoSession.
 */
package com.lanrerio.data.daoutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.orhanobut.logger.Logger;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.data.dao.Album2Dao;
import com.lanrerio.data.dao.Cover;
import com.lanrerio.data.dao.CoverDao;
import com.lanrerio.data.dao.DaoMaster;
import com.lanrerio.data.dao.DaoSession;
import com.lanrerio.data.dao.Modle;
import com.lanrerio.data.dao.ModleDao;
import com.lanrerio.data.dao.OrderAlbum;
import com.lanrerio.data.dao.OrderAlbumDao;
import com.lanrerio.data.dao.Style;
import com.lanrerio.data.dao.StyleDao;
import com.lanrerio.data.dao.Template;
import com.lanrerio.data.dao.TemplateDao;
import com.lanrerio.data.dao.Version;
import com.lanrerio.data.dao.VersionDao;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DBDaoImpl implements LanreRioDao, AlbumDaoInterface, OrderAlbumInterface {
    /**
     * volatile lets the double-checked test in getInstance see a fully built instance without
     * taking the lock on every call.
     */
    private static volatile DBDaoImpl dbDataUtils = null;
    private Context ctx;

    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Runs once per process through getInstance. getWritableDatabase creates the schema on first
     * open, and greenDAO's DevOpenHelper drops and recreates all tables when the schema version
     * rises.
     */
    private DBDaoImpl(Context ctx) {
        this.ctx = ctx.getApplicationContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ctx, DB_NAME, null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * Only the first caller's Context builds the instance; the argument of every later call is
     * ignored.
     */
    public static DBDaoImpl getInstance(Context ctx) {
        if (dbDataUtils == null) {
            synchronized (DBDaoImpl.class) {
                if (dbDataUtils == null) {
                    dbDataUtils = new DBDaoImpl(ctx);
                }
            }
        }
        return dbDataUtils;
    }

    public CoverDao getCoverDao() {
        return daoSession.getCoverDao();
    }

    public ModleDao getModleDao() {
        return daoSession.getModleDao();
    }

    public StyleDao getStyleDao() {
        return daoSession.getStyleDao();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public TemplateDao getTemplateDao() {
        return daoSession.getTemplateDao();
    }

    public VersionDao getVersionDao() {
        return daoSession.getVersionDao();
    }

    public Album2Dao getAlbum2Dao() {
        return daoSession.getAlbum2Dao();
    }

    public OrderAlbumDao getOrderAlbumDao() {
        return daoSession.getOrderAlbumDao();
    }

    /**
     * Replaces the whole cover table. deleteAll runs on its own, then insertInTx adds the list in
     * one transaction, so a failing insert leaves the table empty. The four set methods below
     * follow the same pattern.
     */
    @Override
    public void setCovers(List<Cover> covers) {
        getCoverDao().deleteAll();
        getCoverDao().insertInTx(covers);
    }

    @Override
    public void setModles(List<Modle> modles) {
        getModleDao().deleteAll();
        getModleDao().insertInTx(modles);
    }

    @Override
    public void setStyles(List<Style> styles) {
        getStyleDao().deleteAll();
        getStyleDao().insertInTx(styles);
    }

    @Override
    public void setTemplates(List<Template> templates) {
        getTemplateDao().deleteAll();
        getTemplateDao().insertInTx(templates);
    }

    @Override
    public void setVersion(Version... versions) {
        getVersionDao().deleteAll();
        getVersionDao().insertInTx(versions);
    }

    /**
     * Returns the version of the first row whose name matches, or 0 when none exists, which is
     * below VERSION_KNOWLEDGE.
     */
    @Override
    public int getVersion(String name) {
        WhereCondition w1 = VersionDao.Properties.Name.eq(name);
        List<Version> versions = getVersionDao().queryBuilder().where(w1).list();
        if (versions != null && !versions.isEmpty()) {
            Logger.d("-版本->" + versions.get(0).getVersion());
            return versions.get(0).getVersion();
        }
        return 0;
    }

    @Override
    public void setAlbum2(Album2 album2) {
        getAlbum2Dao().insertInTx(album2);
    }

    /**
     * One user's albums, newest first by descending row id.
     */
    @Override
    public List<Album2> getAllAlbum2s(String userid) {
        WhereCondition w1 = Album2Dao.Properties.User_id.eq(userid);
        return getAlbum2Dao().queryBuilder().where(w1).orderDesc(Album2Dao.Properties.Id).list();
    }

    @Override
    public List<Album2> getAllAlbum2s(String userid, boolean isChoose) {
        WhereCondition w1 = Album2Dao.Properties.User_id.eq(userid);
        WhereCondition w2 = Album2Dao.Properties.Is_choose.eq(isChoose);
        return getAlbum2Dao().queryBuilder().where(w1, w2).orderDesc(Album2Dao.Properties.Id).list();
    }

    /**
     * unique() returns null when nothing matches and throws if this user has two rows with the
     * same album_id.
     */
    @Override
    public Album2 getAllAlbum2(String userid, String album_id) {
        WhereCondition w1 = Album2Dao.Properties.User_id.eq(userid);
        WhereCondition w2 = Album2Dao.Properties.Album_id.eq(album_id);
        return getAlbum2Dao().queryBuilder().where(w1, w2).unique();
    }

    @Override
    public void deleteAlbum2(long id) {
        getAlbum2Dao().deleteByKeyInTx(id);
    }

    @Override
    public void updataAlbum2(Album2 album2) {
        getAlbum2Dao().updateInTx(album2);
    }

    /**
     * Clears the share flag on every row with this album_id, across all users, in one batch
     * update.
     */
    @Override
    public void updataAlbum2(String album_id) {
        WhereCondition w2 = Album2Dao.Properties.Album_id.eq(album_id);
        List<Album2> album2s = getAlbum2Dao().queryBuilder().where(w2).list();
        for (Album2 a : album2s) {
            a.setIs_share(false);
        }
        getAlbum2Dao().updateInTx(album2s);
    }

    /**
     * Resets every Album2 row in the table, whatever its user, to num 1 and not chosen.
     */
    @Override
    public void updataAlbum2() {
        List<Album2> album2s = getAlbum2Dao().queryBuilder().list();
        for (Album2 a : album2s) {
            a.setNum(1);
            a.setIs_choose(false);
        }
        getAlbum2Dao().updateInTx(album2s);
    }

    @Override
    public void updataAlbum2s(List<Album2> album2s) {
        getAlbum2Dao().updateInTx(album2s);
    }

    /**
     * All styles, with no ordering given, copied into a new LinkedList.
     */
    @Override
    public LinkedList<Style> styleList() {
        return new LinkedList<>(getStyleDao().queryBuilder().list());
    }

    /**
     * 获取符合条件的模板
     *
     * @param style_name 模糊搜素
     */
    @Override
    public LinkedList<Template> templateList(String style_name, String c_cover, int photo_num) {
        // All three conditions must hold: equal photo count, equal cover, and a style_id that
        // contains style_name anywhere. For example, style_name "ab" matches "xaby". The lazy list
        // is copied at once, which loads every matching entity.
        WhereCondition c = TemplateDao.Properties.Style_id.like("%" + style_name + "%");
        WhereCondition w1 = TemplateDao.Properties.C_cover.eq(c_cover);
        WhereCondition w2 = TemplateDao.Properties.Photo_num.eq(photo_num);
        List<Template> templates
                = getTemplateDao().queryBuilder().where(w2, w1, c).listLazy();

        LinkedList<Template> tem = new LinkedList<>();
        tem.addAll(templates);
        return tem;
    }

    @Override
    public Template getTemplate(String t_id) {
        WhereCondition w1 = TemplateDao.Properties.T_id.eq(t_id);
        return getTemplateDao().queryBuilder().where(w1).unique();
    }

    /**
     * uniqueOrThrow throws when no modle has this m_id, whereas getTemplate and getCover return
     * null in that case.
     */
    @Override
    public Modle getModle(String m_id) {
        WhereCondition w1 = ModleDao.Properties.M_id.eq(m_id);
        return getModleDao().queryBuilder().where(w1).uniqueOrThrow();
    }

    /**
     * m_id must hold at least one id because the query reads m.get(0). An empty array throws
     * IndexOutOfBoundsException.
     */
    @Override
    public LinkedList<Modle> getModle(String[] m_id) {
        List<WhereCondition> m = new ArrayList<>();
        for (String s : m_id
                ) {
            m.add(ModleDao.Properties.M_id.eq(s));
        }

        // The ids are OR-ed together. The first condition appears three times, which leaves the
        // result unchanged. Result order is not tied to the order of m_id, and ids with no row are
        // simply absent.
        List<Modle> s = getModleDao()
                .queryBuilder()
                .whereOr(m.get(0), m.get(0), m.toArray(new WhereCondition[m.size()]))
                .list();

        return new LinkedList<>(s);
    }

    /**
     * Covers whose style_id contains style_name and whose c_cover equals the argument.
     */
    @Override
    public LinkedList<Cover> getCover(String style_name, String c_cover) {
        WhereCondition c = CoverDao.Properties.Style_id.like("%" + style_name + "%");
        WhereCondition w1 = CoverDao.Properties.C_cover.eq(c_cover);
        return new LinkedList<>(getCoverDao().queryBuilder().where(c, w1).list());
    }

    /**
     * Null when no cover has this c_id.
     */
    @Override
    public Cover getCover(String c_id) {
        return getCoverDao().queryBuilder().where(CoverDao.Properties.C_id.eq(c_id)).unique();
    }

    @Override
    public void setOrderAlbum(OrderAlbum orderAlbum) {
        getOrderAlbumDao().insertInTx(orderAlbum);
    }

    /**
     * Null when no order matches albumid; more than one match throws.
     */
    @Override
    public OrderAlbum getOrderAlbum(String albumid) {
        WhereCondition w1 = OrderAlbumDao.Properties.Album_id.eq(albumid);
        return getOrderAlbumDao().queryBuilder().where(w1).unique();
    }
}
