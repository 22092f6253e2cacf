/*
 * Builds one DAO per table from the master's registered configs and keeps their identity caches.
 * Each config is cloned before initIdentityScope, so two sessions never share cached entities. The
 * DAOs are then built with this session and registered by entity class, so the base session's
 * generic entity methods can route to the right DAO. clear empties those caches, and the getters
 * return the same DAO instances for the session's whole life.
 */
package raz.talcloud.razcommonlib.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each with its own DaoConfig (and identity scope) cloned from the
 * master's.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so clear can still reach each identity scope after construction.
     */
    private final DaoConfig bookBasketEntityDaoConfig;
    private final DaoConfig downloadEntityDaoConfig;
    private final DaoConfig listenLookPracticeEntityDaoConfig;
    private final DaoConfig teacherEntityDaoConfig;

    private final BookBasketEntityDao bookBasketEntityDao;
    private final DownloadEntityDao downloadEntityDao;
    private final ListenLookPracticeEntityDao listenLookPracticeEntityDao;
    private final TeacherEntityDao teacherEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Map.get returns null for a DAO class the master never registered, so clone would throw a
        // NullPointerException here.
        bookBasketEntityDaoConfig = daoConfigMap.get(BookBasketEntityDao.class).clone();
        bookBasketEntityDaoConfig.initIdentityScope(type);

        downloadEntityDaoConfig = daoConfigMap.get(DownloadEntityDao.class).clone();
        downloadEntityDaoConfig.initIdentityScope(type);

        listenLookPracticeEntityDaoConfig = daoConfigMap.get(ListenLookPracticeEntityDao.class).clone();
        listenLookPracticeEntityDaoConfig.initIdentityScope(type);

        teacherEntityDaoConfig = daoConfigMap.get(TeacherEntityDao.class).clone();
        teacherEntityDaoConfig.initIdentityScope(type);

        bookBasketEntityDao = new BookBasketEntityDao(bookBasketEntityDaoConfig, this);
        downloadEntityDao = new DownloadEntityDao(downloadEntityDaoConfig, this);
        listenLookPracticeEntityDao = new ListenLookPracticeEntityDao(listenLookPracticeEntityDaoConfig, this);
        teacherEntityDao = new TeacherEntityDao(teacherEntityDaoConfig, this);

        // Maps entity class to DAO. Without this, the base session's insert, update, load and
        // delete for that entity type cannot find a DAO.
        registerDao(BookBasketEntity.class, bookBasketEntityDao);
        registerDao(DownloadEntity.class, downloadEntityDao);
        registerDao(ListenLookPracticeEntity.class, listenLookPracticeEntityDao);
        registerDao(TeacherEntity.class, teacherEntityDao);
    }

    /**
     * Drops only cached objects; rows in the database stay, and later loads build fresh entity
     * instances.
     */
    public void clear() {
        bookBasketEntityDaoConfig.clearIdentityScope();
        downloadEntityDaoConfig.clearIdentityScope();
        listenLookPracticeEntityDaoConfig.clearIdentityScope();
        teacherEntityDaoConfig.clearIdentityScope();
    }

    public BookBasketEntityDao getBookBasketEntityDao() {
        return bookBasketEntityDao;
    }

    public DownloadEntityDao getDownloadEntityDao() {
        return downloadEntityDao;
    }

    public ListenLookPracticeEntityDao getListenLookPracticeEntityDao() {
        return listenLookPracticeEntityDao;
    }

    public TeacherEntityDao getTeacherEntityDao() {
        return teacherEntityDao;
    }
}
