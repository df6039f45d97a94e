/*
 * Defines schema version 111 for the three entity tables and the helpers that open the database.
 * createAllTables and dropAllTables run each DAO's table statement in turn. BaseOpenHelper creates
 * the tables when the database is first made. DevOpenHelper answers any version change by dropping
 * and recreating every table, so stored rows are lost. The constructor registers the three DAO
 * classes, filling the config map that each new AppDaoSession clones.
 */
package com.jaldedex.fastcleaner.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 111): knows all DAOs.
*/
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Changing this number makes an existing database go through onUpgrade when it is opened,
     * which under DevOpenHelper wipes all three tables.
     */
    public static final int SCHEMA_VERSION = 111;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppLockModelDao.createTable(db, ifNotExists);
        AppModelDao.createTable(db, ifNotExists);
        AppInfoNewDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppLockModelDao.dropTable(db, ifExists);
        AppModelDao.dropTable(db, ifExists);
        AppInfoNewDao.dropTable(db, ifExists);
    }
    
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough here because onCreate runs only for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop succeed even when a table is missing, before onCreate
            // rebuilds the whole set.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AppDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here, since AppDaoSession looks up its config by class and
        // would fail on a missing entry.
        registerDaoClass(AppLockModelDao.class);
        registerDaoClass(AppModelDao.class);
        registerDaoClass(AppInfoNewDao.class);
    }

    @Override
    public AppDaoSession newSession() {
        // Defaults to session scope, so loading the same key twice in one session returns the same
        // cached object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }

}
