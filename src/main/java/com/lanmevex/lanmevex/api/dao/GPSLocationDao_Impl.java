/*
 * Room implementation of GPSLocationDao over the gps_location table. It offers INSERT OR REPLACE
 * of all six columns, deletion of a given list by id, deletion of every row, and a read of all
 * rows. Every write runs in its own transaction. LocationService reads all rows, uploads them,
 * then deletes just those rows by id, so rows added meanwhile are kept.
 */
package com.lanmevex.lanmevex.api.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmevex.lanmevex.api.objects.GPSLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GPSLocationDao_Impl implements GPSLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GPSLocation> __insertionAdapterOfGPSLocation;

  // Matches rows by id alone; the other fields of the given objects play no part in deletion.
  private final EntityDeletionOrUpdateAdapter<GPSLocation> __deletionAdapterOfGPSLocation;

  // One compiled DELETE shared by every deleteAll() call through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GPSLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGPSLocation = new EntityInsertionAdapter<GPSLocation>(__db) {
      @Override
      protected String createQuery() {
        // The column order sets the bind indexes 1 to 6 below; a clash on a unique key replaces
        // the stored row.
        return "INSERT OR REPLACE INTO `gps_location` (`latitude`,`longitude`,`velocity`,`created_at`,`terminal_short_id`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GPSLocation value) {
        // Coordinates and velocity are primitive doubles, and the three text fields are bound with
        // no null check, so all six are taken as present.
        stmt.bindDouble(1, value.getLatitude());
        stmt.bindDouble(2, value.getLongitude());
        stmt.bindDouble(3, value.getVelocity());
        stmt.bindString(4, value.getCreated_at());
        stmt.bindString(5, value.getTerminal_short_id());
        stmt.bindString(6, value.getId());
      }
    };
    this.__deletionAdapterOfGPSLocation = new EntityDeletionOrUpdateAdapter<GPSLocation>(__db) {
      @Override
      protected String createQuery() {
        // Each object deletes at most one row, the one with its id.
        return "DELETE FROM `gps_location` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GPSLocation value) {
        // Only the id is bound, as the WHERE clause needs.
        stmt.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from gps_location";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GPSLocation gPSLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGPSLocation.insert(gPSLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<GPSLocation> gPSLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGPSLocation.insert(gPSLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<GPSLocation> gPSLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete for each item inside one transaction; ids no longer in the table remove
      // nothing, and an empty list changes nothing.
      __deletionAdapterOfGPSLocation.handleMultiple(gPSLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so the table is emptied; the count returned is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<GPSLocation> getAll() {
    final String _sql = "select * from gps_location";
    // The query has no placeholders, so 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws.
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfVelocity = CursorUtil.getColumnIndexOrThrow(_cursor, "velocity");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfTerminalShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_short_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<GPSLocation> _result = new ArrayList<GPSLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GPSLocation _item;
        final double _tmpLatitude;
        // Read with no isNull checks, matching the non-null values written on insert.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpVelocity;
        _tmpVelocity = _cursor.getDouble(_cursorIndexOfVelocity);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpTerminalShortId;
        _tmpTerminalShortId = _cursor.getString(_cursorIndexOfTerminalShortId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // Arguments follow GPSLocation's constructor order: latitude, longitude, velocity,
        // created_at, terminal_short_id, id.
        _item = new GPSLocation(_tmpLatitude,_tmpLongitude,_tmpVelocity,_tmpCreatedAt,_tmpTerminalShortId,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query object are freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, as every field maps to a real or text column directly.
    return Collections.emptyList();
  }
}
