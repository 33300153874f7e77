/*
 * Room implementation of BistroLocationDao over the bistro_location table. Insert and insertAll
 * write all 19 columns with INSERT OR REPLACE, deleteAll clears the table through a reused
 * statement, and getAll reads every row back into BistroLocation objects. Each write runs in its
 * own transaction, so a failing statement leaves the table unchanged. Nullable fields map to SQL
 * NULL and back, and booleans are stored as integers 1 and 0.
 */
package com.lanmevex.lanmevex.api.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmevex.lanmevex.api.objects.BistroLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BistroLocationDao_Impl implements BistroLocationDao {
  // The database given to the constructor; every statement and transaction here runs on it.
  private final RoomDatabase __db;

  // Created once; it compiles the INSERT text from createQuery and reuses that statement for each
  // insert.
  private final EntityInsertionAdapter<BistroLocation> __insertionAdapterOfBistroLocation;

  // One compiled DELETE shared by every deleteAll call through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BistroLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBistroLocation = new EntityInsertionAdapter<BistroLocation>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes with a stored row on a unique key replaces it instead of failing. The
        // column order here fixes the 1-based indexes used in bind.
        return "INSERT OR REPLACE INTO `bistro_location` (`id`,`name`,`street`,`building_no`,`apartment_no`,`phone_no`,`city`,`postcode`,`short_name`,`currency`,`latitude`,`longitude`,`avatar_medium_path`,`avatar_big_path`,`country`,`selected`,`lanmevex_take_order_status`,`expanded`,`lanmevex_send_text_messages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BistroLocation value) {
        // id is bound with no null check, so it is taken as always present.
        stmt.bindString(1, value.getId());
        // Nullable text columns write NULL explicitly, since an absent value must become SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreet());
        }
        if (value.getBuilding_no() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBuilding_no());
        }
        if (value.getApartment_no() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApartment_no());
        }
        if (value.getPhone_no() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone_no());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPostcode());
        }
        if (value.getShort_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShort_name());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrency());
        }
        // Latitude and longitude are boxed Doubles; null stays NULL, and any other value is stored
        // as REAL.
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLongitude());
        }
        if (value.getAvatar_medium_path() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAvatar_medium_path());
        }
        if (value.getAvatar_big_path() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAvatar_big_path());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCountry());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmpSelected = value.getSelected() ? 1 : 0;
        stmt.bindLong(16, _tmpSelected);
        // Bound without a null check, like id.
        stmt.bindString(17, value.getLanmevex_take_order_status());
        final int _tmpExpanded = value.getExpanded() ? 1 : 0;
        stmt.bindLong(18, _tmpExpanded);
        final int _tmpLanmevexSendTextMessages = value.getLanmevex_send_text_messages() ? 1 : 0;
        stmt.bindLong(19, _tmpLanmevexSendTextMessages);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "delete from bistro_location";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BistroLocation bistroLocation) {
    // Room's check, run before any blocking database work in these methods.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only after the insert; if the insert throws, endTransaction in
    // finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBistroLocation.insert(bistroLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<BistroLocation> bistroLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is written or none is; an
      // empty list writes nothing.
      __insertionAdapterOfBistroLocation.insert(bistroLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and handed back in the outer finally, even if the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The returned count of deleted rows is not used.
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
  public List<BistroLocation> getAll() {
    final String _sql = "select * from bistro_location";
    // The query has no placeholders, so 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor over all rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the column order of SELECT * doesn't
      // matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfBuildingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "building_no");
      final int _cursorIndexOfApartmentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "apartment_no");
      final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_no");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAvatarMediumPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_medium_path");
      final int _cursorIndexOfAvatarBigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_big_path");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfLanmevexTakeOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lanmevex_take_order_status");
      final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
      final int _cursorIndexOfLanmevexSendTextMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "lanmevex_send_text_messages");
      // Sized to the row count up front.
      final List<BistroLocation> _result = new ArrayList<BistroLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BistroLocation _item;
        final String _tmpId;
        // Read with no isNull check, matching the non-null binding on insert.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        // Nullable columns are checked with isNull first so that NULL reads back as null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        final String _tmpBuildingNo;
        if (_cursor.isNull(_cursorIndexOfBuildingNo)) {
          _tmpBuildingNo = null;
        } else {
          _tmpBuildingNo = _cursor.getString(_cursorIndexOfBuildingNo);
        }
        final String _tmpApartmentNo;
        if (_cursor.isNull(_cursorIndexOfApartmentNo)) {
          _tmpApartmentNo = null;
        } else {
          _tmpApartmentNo = _cursor.getString(_cursorIndexOfApartmentNo);
        }
        final String _tmpPhoneNo;
        if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
          _tmpPhoneNo = null;
        } else {
          _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpPostcode;
        if (_cursor.isNull(_cursorIndexOfPostcode)) {
          _tmpPostcode = null;
        } else {
          _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        }
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final Double _tmpLatitude;
        // The isNull check matters here: getDouble on NULL would give 0.0, a real coordinate,
        // instead of null.
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpAvatarMediumPath;
        if (_cursor.isNull(_cursorIndexOfAvatarMediumPath)) {
          _tmpAvatarMediumPath = null;
        } else {
          _tmpAvatarMediumPath = _cursor.getString(_cursorIndexOfAvatarMediumPath);
        }
        final String _tmpAvatarBigPath;
        if (_cursor.isNull(_cursorIndexOfAvatarBigPath)) {
          _tmpAvatarBigPath = null;
        } else {
          _tmpAvatarBigPath = _cursor.getString(_cursorIndexOfAvatarBigPath);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final boolean _tmpSelected;
        final int _tmp_Selected;
        _tmp_Selected = _cursor.getInt(_cursorIndexOfSelected);
        // Any non-zero integer reads as true: 1 gives true and 0 gives false.
        _tmpSelected = _tmp_Selected != 0;
        final String _tmpLanmevexTakeOrderStatus;
        // Read without a null check, like id.
        _tmpLanmevexTakeOrderStatus = _cursor.getString(_cursorIndexOfLanmevexTakeOrderStatus);
        final boolean _tmpExpanded;
        final int _tmp_Expanded;
        _tmp_Expanded = _cursor.getInt(_cursorIndexOfExpanded);
        _tmpExpanded = _tmp_Expanded != 0;
        final boolean _tmpLanmevexSendTextMessages;
        final int _tmp_LanmevexSendTextMessages;
        _tmp_LanmevexSendTextMessages = _cursor.getInt(_cursorIndexOfLanmevexSendTextMessages);
        _tmpLanmevexSendTextMessages = _tmp_LanmevexSendTextMessages != 0;
        // Arguments follow BistroLocation's constructor order; a change to that order must be
        // mirrored here.
        _item = new BistroLocation(_tmpId,_tmpName,_tmpStreet,_tmpBuildingNo,_tmpApartmentNo,_tmpPhoneNo,_tmpCity,_tmpPostcode,_tmpShortName,_tmpCurrency,_tmpLatitude,_tmpLongitude,_tmpAvatarMediumPath,_tmpAvatarBigPath,_tmpCountry,_tmpSelected,_tmpLanmevexTakeOrderStatus,_tmpExpanded,_tmpLanmevexSendTextMessages);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query object are freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, as every column maps to a text, real or integer value directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
