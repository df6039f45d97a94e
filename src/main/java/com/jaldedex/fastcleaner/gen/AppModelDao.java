/*
 * Maps AppModel objects to the two-column APP_MODEL table for greenDAO, laid out like the
 * locked-app table: id at index 0, stored as "_id", and the package name at index 1, stored as
 * PACKETNAME. Properties, createTable, both binders and both readers must keep this order.
 */
package com.jaldedex.fastcleaner.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.fastcleaner.module.AppModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_MODEL": the protected apps.
 */
public class AppModelDao extends AbstractDao<AppModel, Long> {

    public static final String TABLENAME = "APP_MODEL";

    /**
     * Properties of entity AppModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property packetname = new Property(1, String.class, "packetname", false, "PACKETNAME");
    }

    public AppModelDao(DaoConfig config) {
        super(config);
    }

    public AppModelDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing when the table is already
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKETNAME\" TEXT);"); // 1: packetname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppModel entity) {
        // Clears the bindings left from the previous use of this statement, so an unbound null
        // field goes in as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, and SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }
        String packetname = entity.getPacketname();
        if (packetname != null) {
            stmt.bindString(2, packetname);
        }
    }

    /**
     * Binds the same two positions as above, for a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String packetname = entity.getPacketname();
        if (packetname != null) {
            stmt.bindString(2, packetname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppModel readEntity(Cursor cursor, int offset) {
        // Reads the columns at offset and offset + 1; a NULL column gives a null field.
        return new AppModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // packetname
        );
    }

    @Override
    public void readEntity(Cursor cursor, AppModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPacketname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppModel entity, long rowId) {
        // Stores the new row id in the entity; from then on hasKey is true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppModel entity) {
        // A null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
