/*
 * Builds the greenDAO session for MeasureStore: it copies the shared DAO config, gives the copy
 * its own identity scope, creates the DAO on it and registers it so that generic session calls on
 * MeasureStore reach that DAO.
 */
package com.map.measure2.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig measureStoreDaoConfig;

    private final MeasureStoreDao measureStoreDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for MeasureStoreDao.class, or clone is called on null and
        // throws. Cloning keeps this session's identity cache apart from other sessions.
        measureStoreDaoConfig = daoConfigMap.get(MeasureStoreDao.class).clone();
        measureStoreDaoConfig.initIdentityScope(type);

        measureStoreDao = new MeasureStoreDao(measureStoreDaoConfig, this);

        registerDao(MeasureStore.class, measureStoreDao);
    }
    
    /**
     * Empties the cached entities, so later loads build new objects from the database.
     */
    public void clear() {
        measureStoreDaoConfig.clearIdentityScope();
    }

    public MeasureStoreDao getMeasureStoreDao() {
        return measureStoreDao;
    }

}
