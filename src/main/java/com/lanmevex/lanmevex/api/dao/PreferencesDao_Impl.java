/*
 * Stores and reads login and server settings in the Room table Preferences, working over the
 * RoomDatabase given to the constructor. The constructor builds two reusable statement holders: an
 * insert-or-replace adapter and a delete-all statement. insert and deleteAll use these, and
 * getPreferences runs its own one-off query. Each write runs inside a transaction that commits
 * only if the statement completes without throwing. getPreferences reads back at most one row and
 * maps each column by name into a Preferences object.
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

import com.lanmevex.lanmevex.utils.Preferences;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferencesDao_Impl implements PreferencesDao {
  // Database that every method here runs against; both statement holders below are bound to it
  // too.
  private final RoomDatabase __db;

  // Holds the INSERT statement and the mapping from Preferences getters to its sixteen
  // placeholders, so the compiled statement is reused across insert calls.
  private final EntityInsertionAdapter<Preferences> __insertionAdapterOfPreferences;

  // Reusable DELETE statement; callers must acquire it and release it afterwards, as deleteAll
  // does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PreferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreferences = new EntityInsertionAdapter<Preferences>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a unique constraint
        // overwrite that row instead of failing the insert. The column order here fixes the
        // placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `Preferences` (`id`,`serverDomain`,`loggedUser`,`userId`,`grantKey`,`clientID`,`clientSecret`,`terminalShortId`,`assetsUrl`,`privateToken`,`accessToken`,`serverUrl`,`email`,`minTime`,`logged`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Preferences value) {
        // Placeholders are 1-based and follow the column list above, so id is 1 and avatar is 16;
        // moving a column in the query means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // Each nullable String is bound as SQL NULL when absent, since bindString does not accept
        // null.
        if (value.getServerDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerDomain());
        }
        if (value.getLoggedUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLoggedUser());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getGrantKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGrantKey());
        }
        if (value.getClientID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientID());
        }
        if (value.getClientSecret() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClientSecret());
        }
        if (value.getTerminalShortId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTerminalShortId());
        }
        if (value.getAssetsUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssetsUrl());
        }
        if (value.getPrivateToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrivateToken());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAccessToken());
        }
        if (value.getServerUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getServerUrl());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmail());
        }
        // minTime is a primitive long, so it needs no null check.
        stmt.bindLong(14, value.getMinTime());
        final int _tmp;
        // SQLite has no boolean type, so logged is stored as 1 for true and 0 for false;
        // getPreferences turns it back with != 0.
        _tmp = value.getLogged() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getAvatar() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatar());
        }
      }
    };
    // Lower-case preferences names the same table as `Preferences` in the insert, because SQLite
    // table names are not case-sensitive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM preferences";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Preferences preferences) {
    // Room rejects blocking DAO calls made from inside a suspending transaction, and this check
    // enforces that.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreferences.insert(preferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally returns it even when the
    // delete or the transaction throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; an empty table is fine and simply affects zero rows.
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
  public Preferences getPreferences() {
    // LIMIT 1 reads at most one row even if several exist. Without an ORDER BY, which row comes
    // first is left to SQLite.
    final String _sql = "SELECT * FROM preferences LIMIT 1";
    // The argument count is zero because the query has no placeholders. The statement comes from a
    // pool and is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal, so the query completes on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the table lacks any of the sixteen columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDomain");
      final int _cursorIndexOfLoggedUser = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedUser");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGrantKey = CursorUtil.getColumnIndexOrThrow(_cursor, "grantKey");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      final int _cursorIndexOfTerminalShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalShortId");
      final int _cursorIndexOfAssetsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsUrl");
      final int _cursorIndexOfPrivateToken = CursorUtil.getColumnIndexOrThrow(_cursor, "privateToken");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "minTime");
      final int _cursorIndexOfLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "logged");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final Preferences _result;
      // moveToFirst is false on an empty table, so the method returns null rather than throwing,
      // and callers must handle that.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpServerDomain;
        // isNull is checked first so a NULL column stays null in the object instead of going
        // through getString.
        if (_cursor.isNull(_cursorIndexOfServerDomain)) {
          _tmpServerDomain = null;
        } else {
          _tmpServerDomain = _cursor.getString(_cursorIndexOfServerDomain);
        }
        final String _tmpLoggedUser;
        if (_cursor.isNull(_cursorIndexOfLoggedUser)) {
          _tmpLoggedUser = null;
        } else {
          _tmpLoggedUser = _cursor.getString(_cursorIndexOfLoggedUser);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpGrantKey;
        if (_cursor.isNull(_cursorIndexOfGrantKey)) {
          _tmpGrantKey = null;
        } else {
          _tmpGrantKey = _cursor.getString(_cursorIndexOfGrantKey);
        }
        final String _tmpClientID;
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
        }
        final String _tmpClientSecret;
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _tmpClientSecret = null;
        } else {
          _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        final String _tmpTerminalShortId;
        if (_cursor.isNull(_cursorIndexOfTerminalShortId)) {
          _tmpTerminalShortId = null;
        } else {
          _tmpTerminalShortId = _cursor.getString(_cursorIndexOfTerminalShortId);
        }
        final String _tmpAssetsUrl;
        if (_cursor.isNull(_cursorIndexOfAssetsUrl)) {
          _tmpAssetsUrl = null;
        } else {
          _tmpAssetsUrl = _cursor.getString(_cursorIndexOfAssetsUrl);
        }
        final String _tmpPrivateToken;
        if (_cursor.isNull(_cursorIndexOfPrivateToken)) {
          _tmpPrivateToken = null;
        } else {
          _tmpPrivateToken = _cursor.getString(_cursorIndexOfPrivateToken);
        }
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final String _tmpServerUrl;
        if (_cursor.isNull(_cursorIndexOfServerUrl)) {
          _tmpServerUrl = null;
        } else {
          _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final long _tmpMinTime;
        _tmpMinTime = _cursor.getLong(_cursorIndexOfMinTime);
        final boolean _tmpLogged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLogged);
        // Any non-zero value counts as logged in: 1 or 2 give true, and only 0 gives false.
        _tmpLogged = _tmp != 0;
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        // Argument order must match the Preferences constructor, which takes the sixteen values in
        // column order.
        _result = new Preferences(_tmpId,_tmpServerDomain,_tmpLoggedUser,_tmpUserId,_tmpGrantKey,_tmpClientID,_tmpClientSecret,_tmpTerminalShortId,_tmpAssetsUrl,_tmpPrivateToken,_tmpAccessToken,_tmpServerUrl,_tmpEmail,_tmpMinTime,_tmpLogged,_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether mapping succeeds or a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
