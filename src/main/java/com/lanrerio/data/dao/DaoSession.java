/*
 * Builds one working set of the nine DAOs over a shared database. The constructor clones each
 * DAO's config from the map DaoMaster built and gives the clone its own identity scope of the
 * requested type. It then creates each DAO on its clone and registers the DAO under its entity
 * class. Getters hand out those same DAO instances for the session's life, and clear empties every
 * identity scope at once.
 */
package com.lanrerio.data.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs; each holds the identity scope that caches entities
     * for this session alone.
     */
    private final DaoConfig versionDaoConfig;
    private final DaoConfig styleDaoConfig;
    private final DaoConfig coverDaoConfig;
    private final DaoConfig templateDaoConfig;
    private final DaoConfig modleDaoConfig;
    private final DaoConfig albumDaoConfig;
    private final DaoConfig album2DaoConfig;
    private final DaoConfig orderAlbumDaoConfig;
    private final DaoConfig userDaoConfig;

    private final VersionDao versionDao;
    private final StyleDao styleDao;
    private final CoverDao coverDao;
    private final TemplateDao templateDao;
    private final ModleDao modleDao;
    private final AlbumDao albumDao;
    private final Album2Dao album2Dao;
    private final OrderAlbumDao orderAlbumDao;
    private final UserDao userDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the config in DaoMaster's map, so two
        // sessions never share a cache. get returns null for an unregistered DAO class, and the
        // clone call then throws NullPointerException.
        versionDaoConfig = daoConfigMap.get(VersionDao.class).clone();
        versionDaoConfig.initIdentityScope(type);

        styleDaoConfig = daoConfigMap.get(StyleDao.class).clone();
        styleDaoConfig.initIdentityScope(type);

        coverDaoConfig = daoConfigMap.get(CoverDao.class).clone();
        coverDaoConfig.initIdentityScope(type);

        templateDaoConfig = daoConfigMap.get(TemplateDao.class).clone();
        templateDaoConfig.initIdentityScope(type);

        modleDaoConfig = daoConfigMap.get(ModleDao.class).clone();
        modleDaoConfig.initIdentityScope(type);

        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);

        album2DaoConfig = daoConfigMap.get(Album2Dao.class).clone();
        album2DaoConfig.initIdentityScope(type);

        orderAlbumDaoConfig = daoConfigMap.get(OrderAlbumDao.class).clone();
        orderAlbumDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session as
        // its owner.
        versionDao = new VersionDao(versionDaoConfig, this);
        styleDao = new StyleDao(styleDaoConfig, this);
        coverDao = new CoverDao(coverDaoConfig, this);
        templateDao = new TemplateDao(templateDaoConfig, this);
        modleDao = new ModleDao(modleDaoConfig, this);
        albumDao = new AlbumDao(albumDaoConfig, this);
        album2Dao = new Album2Dao(album2DaoConfig, this);
        orderAlbumDao = new OrderAlbumDao(orderAlbumDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps entity classes to DAOs so the inherited generic session methods can find the DAO
        // for any entity object passed to them.
        registerDao(Version.class, versionDao);
        registerDao(Style.class, styleDao);
        registerDao(Cover.class, coverDao);
        registerDao(Template.class, templateDao);
        registerDao(Modle.class, modleDao);
        registerDao(Album.class, albumDao);
        registerDao(Album2.class, album2Dao);
        registerDao(OrderAlbum.class, orderAlbumDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties all nine caches, so later loads read rows from the database again instead of
     * returning previously loaded objects; the database itself is unchanged.
     */
    public void clear() {
        versionDaoConfig.getIdentityScope().clear();
        styleDaoConfig.getIdentityScope().clear();
        coverDaoConfig.getIdentityScope().clear();
        templateDaoConfig.getIdentityScope().clear();
        modleDaoConfig.getIdentityScope().clear();
        albumDaoConfig.getIdentityScope().clear();
        album2DaoConfig.getIdentityScope().clear();
        orderAlbumDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, never a new one.
     */
    public VersionDao getVersionDao() {
        return versionDao;
    }

    public StyleDao getStyleDao() {
        return styleDao;
    }

    public CoverDao getCoverDao() {
        return coverDao;
    }

    public TemplateDao getTemplateDao() {
        return templateDao;
    }

    public ModleDao getModleDao() {
        return modleDao;
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public Album2Dao getAlbum2Dao() {
        return album2Dao;
    }

    public OrderAlbumDao getOrderAlbumDao() {
        return orderAlbumDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
