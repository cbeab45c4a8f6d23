/*
 * Supplies the Room plumbing behind ADatabase for one table, HoroscopeEntity, at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens that
 * schema, then hands it to the configured SQLite helper factory. createInvalidationTracker tells
 * Room which table to watch for writes. The open step stores the live connection and starts change
 * tracking before user callbacks run, and clearAllTables and the DAO from getHoroscopeDao both
 * work through that same open helper.
 */
package pl.seltatix.data.db;

import app.horoscope.cache.HoroscopeCache;
import app.horoscope.cache.HoroscopeCache_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ADatabase_Impl extends ADatabase {
    /**
     * Holds the lazily created DAO; it is volatile so the unlocked first read in getHoroscopeDao
     * sees a fully built instance.
     */
    public volatile HoroscopeCache horoscopeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version given to the SQLite helper, and the two trailing strings are
        // the identity hashes RoomOpenHelper checks against room_master_table on open.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // dateSign is the only primary key column and every column is NOT NULL;
                // onValidateSchema must describe exactly these columns or opening fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HoroscopeEntity` (`dateSign` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `date` TEXT NOT NULL, `sign` INTEGER NOT NULL, `dateList` TEXT NOT NULL, PRIMARY KEY(`dateSign`))");
                // Keeps the single row whose identity_hash RoomOpenHelper reads back on later
                // opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash passed to the RoomOpenHelper constructor below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc6110282e626f43f7387e4f312418bd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when a destructive migration throws the old schema away; each registered
                // callback is told only after the table is gone.
                _db.execSQL("DROP TABLE IF EXISTS `HoroscopeEntity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialized, and user onOpen
                // callbacks run last so they see a connection that is already tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Full-text-search sync triggers are removed before migration steps change the
                // schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsHoroscopeEntity = new HashMap<String, TableInfo.Column>(5);
                // Column arguments are name, declared type, NOT NULL flag, primary key position (1
                // for dateSign, 0 for the rest) and no default value.
                _columnsHoroscopeEntity.put("dateSign", new TableInfo.Column("dateSign", "TEXT", true, 1, null, 1));
                _columnsHoroscopeEntity.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                _columnsHoroscopeEntity.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsHoroscopeEntity.put("sign", new TableInfo.Column("sign", "INTEGER", true, 0, null, 1));
                _columnsHoroscopeEntity.put("dateList", new TableInfo.Column("dateList", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHoroscopeEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHoroscopeEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHoroscopeEntity = new TableInfo("HoroscopeEntity", _columnsHoroscopeEntity, _foreignKeysHoroscopeEntity, _indicesHoroscopeEntity);
                final TableInfo _existingHoroscopeEntity = TableInfo.read(_db, "HoroscopeEntity");
                // Any difference between the expected and the on-disk table, such as a missing
                // column or a changed type, gives a failed result carrying both descriptions,
                // which stops the open.
                if (!_infoHoroscopeEntity.equals(_existingHoroscopeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "HoroscopeEntity(pl.seltatix.data.db.entity.HoroscopeEntity).\n"
                            + " Expected:\n" + _infoHoroscopeEntity + "\n"
                            + " Found:\n" + _existingHoroscopeEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "dc6110282e626f43f7387e4f312418bd", "fa5130f30c2ad5552500e75c2ce316d3");
        // The file name comes from the Room configuration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so only writes to HoroscopeEntity notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HoroscopeEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete, checkpoint and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so a failure leaves the rows in place.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `HoroscopeEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint moves the deletion into the main
            // file; VACUUM then reclaims space, but is skipped while an outer transaction is still
            // open because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HoroscopeCache getHoroscopeDao() {
        // Double-checked locking: the common path returns without taking the lock, and the second
        // null check inside the block stops two racing threads from each building a
        // HoroscopeCache_Impl.
        if (horoscopeDao != null) {
            return horoscopeDao;
        } else {
            synchronized(this) {
                if(horoscopeDao == null) {
                    horoscopeDao = new HoroscopeCache_Impl(this);
                }
                return horoscopeDao;
            }
        }
    }

    // DAO classes mapped to the type converters they require
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The converter list is taken from HoroscopeCache_Impl itself, so the map and the DAO it
        // serves cannot disagree.
        _typeConvertersMap.put(HoroscopeCache.class, HoroscopeCache_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
