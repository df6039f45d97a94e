/*
 * Holds one DAO per entity for a single unit of work, built from the configs the master
 * registered. Each DAO gets its own cloned config with an identity scope of the requested type.
 * Each is also registered under its entity class, so the base session's generic calls reach the
 * right DAO.
 */
package com.jaldedex.fastcleaner.gen;

import com.jaldedex.fastcleaner.module.AppInfoNew;
import com.jaldedex.fastcleaner.module.AppLockModel;
import com.jaldedex.fastcleaner.module.AppModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppDaoSession extends AbstractDaoSession {

    private final AppLockModelDao appLockModelDao;
    private final AppModelDao appModelDao;
    private final AppInfoNewDao appInfoNewDao;

    private final DaoConfig lockModelConfig;
    private final DaoConfig appModelConfig;
    private final DaoConfig appInfoNewConfig;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate; initialising the shared config
        // instead would let sessions see each other's cached objects.
        lockModelConfig = daoConfigMap.get(AppLockModelDao.class).clone();
        lockModelConfig.initIdentityScope(type);

        appModelConfig = daoConfigMap.get(AppModelDao.class).clone();
        appModelConfig.initIdentityScope(type);

        appInfoNewConfig = daoConfigMap.get(AppInfoNewDao.class).clone();
        appInfoNewConfig.initIdentityScope(type);

        appLockModelDao = new AppLockModelDao(lockModelConfig, this);
        appModelDao = new AppModelDao(appModelConfig, this);
        appInfoNewDao = new AppInfoNewDao(appInfoNewConfig, this);

        // Keyed by entity class, so calls such as insert or load on the session itself find the
        // matching DAO.
        registerDao(AppLockModel.class, appLockModelDao);
        registerDao(AppModel.class, appModelDao);
        registerDao(AppInfoNew.class, appInfoNewDao);
    }

    public AppLockModelDao getAppLockModelDao() {
        return appLockModelDao;
    }

    public AppModelDao getAppModelDao() {
        return appModelDao;
    }

    public AppInfoNewDao getAppInfoNewDao() {
        return appInfoNewDao;
    }

}
