/*
 * Stores and reads horoscope rows in the HoroscopeEntity table through Room. One
 * HoroscopeConverter instance turns each row's dateList into JSON text on insert and parses it
 * back on load. The two delete methods hold precompiled shared statements, which are acquired
 * before use and released in a finally block. Every write runs inside its own transaction, and
 * every method first calls Room's assertNotSuspendingTransaction check.
 */
package app.horoscope.cache;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converter.HoroscopeConverter;
import app.horoscope.model.DateList;
import app.horoscope.model.HoroscopeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HoroscopeCache_Impl implements HoroscopeCache {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HoroscopeEntity> __insertionAdapterOfHoroscopeEntity;

    private final HoroscopeConverter __horoscopeConverter = new HoroscopeConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public HoroscopeCache_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHoroscopeEntity = new EntityInsertionAdapter<HoroscopeEntity>(__db) {
            @Override
            protected String createQuery() {
                // A new row that clashes on a key with a stored row replaces it instead of
                // failing, so saving the same horoscope twice leaves one row.
                return "INSERT OR REPLACE INTO `HoroscopeEntity` (`dateSign`,`dateTime`,`date`,`sign`,`dateList`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, HoroscopeEntity value) {
                stmt.bindString(1, value.getDateSign());
                stmt.bindLong(2, value.getDateTime());
                stmt.bindString(3, value.getDate());
                stmt.bindLong(4, value.getSign());
                // The whole dateList goes into one text column, so whatever toJson writes must be
                // readable by fromJson in loadHoroscopes.
                final String _tmp = __horoscopeConverter.toJson(value.getDateList());
                stmt.bindString(5, _tmp);
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM HoroscopeEntity WHERE dateTime < ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM HoroscopeEntity";
                return _query;
            }
        };
    }

    @Override
    public void saveHoroscopes(final List<HoroscopeEntity> horoscopes) {
        __db.assertNotSuspendingTransaction();
        // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole list.
        __db.beginTransaction();
        try {
            __insertionAdapterOfHoroscopeEntity.insert(horoscopes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOlderThan(final long lastFetch) {
        __db.assertNotSuspendingTransaction();
        // The compiled statement is shared between calls, so it must be released in the finally
        // block or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // Only rows with dateTime strictly below lastFetch are deleted. With lastFetch 1000, a row
        // at 999 goes and a row at 1000 stays.
        _stmt.bindLong(_argIndex, lastFetch);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        // The table is emptied in one statement, so a failure leaves it untouched.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<HoroscopeEntity> loadHoroscopes() {
        final String _sql = "SELECT * FROM HoroscopeEntity";
        // The count is 0 because the query has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column positions are looked up once before the loop. A missing column throws
            // here instead of returning bad values per row.
            final int _cursorIndexOfDateSign = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSign");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            final int _cursorIndexOfDateList = CursorUtil.getColumnIndexOrThrow(_cursor, "dateList");
            // An empty table yields an empty list, never null.
            final List<HoroscopeEntity> _result = new ArrayList<HoroscopeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HoroscopeEntity _item;
                final String _tmpDateSign = _cursor.getString(_cursorIndexOfDateSign);
                final long _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final int _tmpSign = _cursor.getInt(_cursorIndexOfSign);
                // The stored JSON is parsed back into the list of DateList values.
                final List<DateList> _tmpDateList = __horoscopeConverter.fromJson(_cursor.getString(_cursorIndexOfDateList));
                _item = new HoroscopeEntity(_tmpDateSign, _tmpDateTime, _tmpDate, _tmpSign, _tmpDateList);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even if reading or parsing a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converter class needs to be supplied from outside, since the converter is created inside
     * this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
