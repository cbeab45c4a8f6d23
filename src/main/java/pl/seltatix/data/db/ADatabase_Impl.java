package pl.seltatix.data.db;

import app.horoscope.cache.HoroscopeCache;
import app.horoscope.cache.HoroscopeCache_Impl;
import c.w.b0;
import c.w.h0;
import c.w.p0;
import c.w.r0;
import c.w.z0.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ADatabase_Impl extends ADatabase {
    /**
     * Volatile so the unlocked read in getProfileDao sees a fully built instance published by
     * another thread.
     */
    public volatile HoroscopeCache horoscopeDao;

    @Override
    public c.y.a.c_2 f(b0 configuration) {
        final r0 openCallback = new r0(configuration, new r0.a(1) {
            @Override
            public void a(c.y.a.b_2 _db) {
                // dateSign is the only primary key and every column is NOT NULL; the column map in
                // g must describe this same table.
                _db.w("CREATE TABLE IF NOT EXISTS `HoroscopeEntity` (`dateSign` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `date` TEXT NOT NULL, `sign` INTEGER NOT NULL, `dateList` TEXT NOT NULL, PRIMARY KEY(`dateSign`))");
                _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash passed to the r0 constructor below.
                _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc6110282e626f43f7387e4f312418bd')");
            }

            @Override
            public void b(c.y.a.b_2 _db) {
                _db.w("DROP TABLE IF EXISTS `HoroscopeEntity`");
                // h may be null, so the callbacks are skipped when there are none.
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        ((p0.b_2) h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void c(c.y.a.b_2 _db) {
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        ((p0.b_2) h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(c.y.a.b_2 _db) {
                a_4 = _db;
                r(_db);
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        ((p0.b_2) h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void f(c.y.a.b_2 _db) {
                c.w.z0.c_2.a(_db);
            }

            @Override
            public r0.b_2 g(c.y.a.b_2 _db) {
                final HashMap<String, g_2.a> _columnsHoroscopeEntity = new HashMap<String, g_2.a>(5);
                // The fourth argument is 1 only for dateSign, the primary key column in the table
                // created above, and 0 for the rest.
                _columnsHoroscopeEntity.put("dateSign", new g_2.a("dateSign", "TEXT", true, 1, null, 1));
                _columnsHoroscopeEntity.put("dateTime", new g_2.a("dateTime", "INTEGER", true, 0, null, 1));
                _columnsHoroscopeEntity.put("date", new g_2.a("date", "TEXT", true, 0, null, 1));
                _columnsHoroscopeEntity.put("sign", new g_2.a("sign", "INTEGER", true, 0, null, 1));
                _columnsHoroscopeEntity.put("dateList", new g_2.a("dateList", "TEXT", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysHoroscopeEntity = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesHoroscopeEntity = new HashSet<g_2.d_2>(0);
                final g_2 _infoHoroscopeEntity = new g_2("HoroscopeEntity", _columnsHoroscopeEntity, _foreignKeysHoroscopeEntity, _indicesHoroscopeEntity);
                final g_2 _existingHoroscopeEntity = g_2.a(_db, "HoroscopeEntity");
                // Any difference in columns, keys or indices fails the check, and the message
                // lists the expected and found schemas side by side.
                if (!_infoHoroscopeEntity.equals(_existingHoroscopeEntity)) {
                    return new r0.b_2(false, "HoroscopeEntity(pl.seltatix.data.db.entity.HoroscopeEntity).\n"
                            + " Expected:\n" + _infoHoroscopeEntity + "\n"
                            + " Found:\n" + _existingHoroscopeEntity);
                }
                return new r0.b_2(true, null);
            }

            @Override
            public void e(c.y.a.b_2 _db) {
            }
        }, "dc6110282e626f43f7387e4f312418bd", "fa5130f30c2ad5552500e75c2ce316d3");
        final c.y.a.c_2.b_2 _sqliteConfig = c.y.a.c_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(openCallback)
                .a();
        final c.y.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public h0 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views, so HoroscopeEntity is the only table passed.
        return new h0(this, _shadowTablesMap, _viewTables, "HoroscopeEntity");
    }

    @Override
    public HoroscopeCache getProfileDao() {
        // Double-checked lazy creation: the fast path skips the lock, and the second null check
        // inside the lock stops two threads both building a HoroscopeCache_Impl.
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
    public Map<Class<?>, List<Class<?>>> l() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HoroscopeCache.class, HoroscopeCache_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
