/*
 * Maps AppInfoNew objects to rows of the APP_INFO_NEW table for greenDAO. The Properties indexes,
 * the column order in createTable, the bind positions and the cursor offsets must all agree: id at
 * 0, package name at 1, app name at 2 and state at 3. greenDAO calls the bind and read methods
 * itself when entities are inserted, loaded or updated.
 */
package com.jaldedex.fastcleaner.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.fastcleaner.module.AppInfoNew;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_INFO_NEW": the installed apps that AppInfoService records.
 */
public class AppInfoNewDao extends AbstractDao<AppInfoNew, Long> {

    public static final String TABLENAME = "APP_INFO_NEW";

    /**
     * Properties of entity AppInfoNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal matches the column's place in the table and in the cursor; the true flag
         * marks id as the primary key, stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackName = new Property(1, String.class, "packName", false, "PACK_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
    }

    public AppInfoNewDao(DaoConfig config) {
        super(config);
    }

    public AppInfoNewDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already holds the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO_NEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACK_NAME\" TEXT," + // 1: packName
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"STATE\" INTEGER NOT NULL );"); // 3: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInfoNew entity) {
        // The statement is reused, so a null field skipped below must not keep the value bound for
        // the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite stores NULL in the INTEGER PRIMARY KEY column and
        // picks the next row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packName = entity.getPackName();
        if (packName != null) {
            stmt.bindString(2, packName);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
        // state is a primitive and its column is NOT NULL, so it is bound with no null check.
        stmt.bindLong(4, entity.getState());
    }

    /**
     * Binds the same positions as the DatabaseStatement variant above, for a raw SQLiteStatement;
     * both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInfoNew entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packName = entity.getPackName();
        if (packName != null) {
            stmt.bindString(2, packName);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
        stmt.bindLong(4, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppInfoNew readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; state is read with getInt directly because its column
        // is NOT NULL.
        return new AppInfoNew(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
                cursor.getInt(offset + 3) // state
        );
    }

    @Override
    public void readEntity(Cursor cursor, AppInfoNew entity, int offset) {
        // Fills an existing object in place, in the same column order as the reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppInfoNew entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it has a key after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppInfoNew entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppInfoNew entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
