/*
 * Builds and opens the app's SQLite database for LanmeVexDatabase through Room. createOpenHelper
 * wires in a RoomOpenHelper whose delegate creates, drops and validates the bistro_location,
 * gps_location and preferences tables at schema version 1. On each open, the delegate records the
 * database and starts the InvalidationTracker, which watches the same three tables so that
 * observers learn of writes. The three DAO getters each create one DAO lazily, guarded by
 * double-checked locking on this object. clearAllTables empties all three tables in a single
 * transaction and then compacts the file; it must run off the main thread.
 */
package com.lanmevex.lanmevex.api.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanmeVexDatabase_Impl extends LanmeVexDatabase {
  // Volatile so that a DAO published inside the synchronized block of preferencesDao() is seen
  // fully constructed by threads that read it without taking the lock.
  private volatile PreferencesDao _preferencesDao;

  // Follows the same volatile publication rule as _preferencesDao, read and written by
  // bistroLocationDao().
  private volatile BistroLocationDao _bistroLocationDao;

  // Follows the same volatile publication rule as _preferencesDao, read and written by
  // GPSLocationDao().
  private volatile GPSLocationDao _gPSLocationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version that RoomOpenHelper compares with the file's
    // stored version to choose between first creation and migration. The identity string passed
    // after the delegate is stored with the schema and checked again on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only id (the primary key), selected, lanmevex_take_order_status, expanded and
        // lanmevex_send_text_messages are NOT NULL, so every insert must supply them. Name,
        // address, currency, coordinate and avatar columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bistro_location` (`id` TEXT NOT NULL, `name` TEXT, `street` TEXT, `building_no` TEXT, `apartment_no` TEXT, `phone_no` TEXT, `city` TEXT, `postcode` TEXT, `short_name` TEXT, `currency` TEXT, `latitude` REAL, `longitude` REAL, `avatar_medium_path` TEXT, `avatar_big_path` TEXT, `country` TEXT, `selected` INTEGER NOT NULL, `lanmevex_take_order_status` TEXT NOT NULL, `expanded` INTEGER NOT NULL, `lanmevex_send_text_messages` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every gps_location column is NOT NULL, so each stored fix needs coordinates, velocity,
        // created_at, terminal_short_id and a text id. The id is the primary key, so a second fix
        // with the same id conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gps_location` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `velocity` REAL NOT NULL, `created_at` TEXT NOT NULL, `terminal_short_id` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The preferences row is keyed by an INTEGER id. Besides the key, only minTime and logged
        // are NOT NULL, and every text column here may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`id` INTEGER NOT NULL, `serverDomain` TEXT, `loggedUser` TEXT, `userId` TEXT, `grantKey` TEXT, `clientID` TEXT, `clientSecret` TEXT, `terminalShortId` TEXT, `assetsUrl` TEXT, `privateToken` TEXT, `accessToken` TEXT, `serverUrl` TEXT, `email` TEXT, `minTime` INTEGER NOT NULL, `logged` INTEGER NOT NULL, `avatar` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Tables are dropped first and callbacks are told about the destructive migration
        // afterwards, so a callback sees the schema with these three tables already gone.
        db.execSQL("DROP TABLE IF EXISTS `bistro_location`");
        db.execSQL("DROP TABLE IF EXISTS `gps_location`");
        db.execSQL("DROP TABLE IF EXISTS `preferences`");
        // mCallbacks is read once into a local, so the null check and the loop use the same list.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after the tables have been created on first creation, so each callback receives a
        // database that already holds all three empty tables.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is initialised before user callbacks run,
        // so any query or observer a callback starts already finds an open database with change
        // tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before a migration runs; none of the three
        // tables created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migration, which fits a schema with no FTS tables and no views.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // For each table, validation builds the expected columns, reads the actual ones with
        // TableInfo.read and compares the two. The first table that differs ends the check with a
        // message listing what was expected and what was found, so later tables are not examined.
        // Each Column takes the name, SQL type, not-null flag, primary-key position (0 meaning not
        // in the key), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsBistroLocation = new HashMap<String, TableInfo.Column>(19);
        // A primary-key position of 1 makes id the sole key column, matching PRIMARY KEY(`id`) in
        // the CREATE statement.
        _columnsBistroLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("building_no", new TableInfo.Column("building_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("apartment_no", new TableInfo.Column("apartment_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("phone_no", new TableInfo.Column("phone_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("avatar_medium_path", new TableInfo.Column("avatar_medium_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("avatar_big_path", new TableInfo.Column("avatar_big_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("lanmevex_take_order_status", new TableInfo.Column("lanmevex_take_order_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("expanded", new TableInfo.Column("expanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBistroLocation.put("lanmevex_send_text_messages", new TableInfo.Column("lanmevex_send_text_messages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices.
        final TableInfo _infoBistroLocation = new TableInfo("bistro_location", _columnsBistroLocation, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoBistroLocationExisting = TableInfo.read(db, "bistro_location");
        if (!_infoBistroLocation.equals(_infoBistroLocationExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "bistro_location(bistro_location).\n"
                  + " Expected:\n" + _infoBistroLocation + "\n"
                  + " Found:\n" + _infoBistroLocationExisting);
        }
        // All six gps_location columns are expected to be not-null, with id at primary-key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsGpsLocation = new HashMap<String, TableInfo.Column>(6);
        _columnsGpsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsLocation.put("velocity", new TableInfo.Column("velocity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsLocation.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsLocation.put("terminal_short_id", new TableInfo.Column("terminal_short_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoGpsLocation = new TableInfo("gps_location", _columnsGpsLocation, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoGpsLocationExisting = TableInfo.read(db, "gps_location");
        if (!_infoGpsLocation.equals(_infoGpsLocationExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "gps_location(gps_location).\n"
                  + " Expected:\n" + _infoGpsLocation + "\n"
                  + " Found:\n" + _infoGpsLocationExisting);
        }
        // Mirrors the preferences CREATE statement: 16 columns, with the INTEGER id as the key and
        // only id, minTime and logged marked not-null.
        final HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap<String, TableInfo.Column>(16);
        _columnsPreferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("serverDomain", new TableInfo.Column("serverDomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("loggedUser", new TableInfo.Column("loggedUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("grantKey", new TableInfo.Column("grantKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("clientSecret", new TableInfo.Column("clientSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("terminalShortId", new TableInfo.Column("terminalShortId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("assetsUrl", new TableInfo.Column("assetsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("privateToken", new TableInfo.Column("privateToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("serverUrl", new TableInfo.Column("serverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("minTime", new TableInfo.Column("minTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("logged", new TableInfo.Column("logged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPreferences = new TableInfo("preferences", _columnsPreferences, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoPreferencesExisting = TableInfo.read(db, "preferences");
        if (!_infoPreferences.equals(_infoPreferencesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "preferences(preferences).\n"
                  + " Expected:\n" + _infoPreferences + "\n"
                  + " Found:\n" + _infoPreferencesExisting);
        }
        // Reached only when all three tables match. A false result returned earlier makes
        // RoomOpenHelper fail the open with that message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "lanmevex_schema_v1");
    // The helper is built from the configured factory, file name and this callback. The creation,
    // migration and validation above therefore run when the database is first opened, not when
    // this method returns.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so the tracker
    // only needs the three table names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bistro_location","gps_location","preferences");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below all
    // block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so a failure part-way rolls back and leaves
      // every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bistro_location`");
      _db.execSQL("DELETE FROM `gps_location`");
      _db.execSQL("DELETE FROM `preferences`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally closes it even when a delete throws. If
      // setTransactionSuccessful was not reached, the deletes are rolled back.
      super.endTransaction();
      // A full WAL checkpoint moves the write-ahead log into the main file before VACUUM rebuilds
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped when this call was
      // made inside an enclosing one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so Room
    // can check that those converters were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PreferencesDao.class, PreferencesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BistroLocationDao.class, BistroLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GPSLocationDao.class, GPSLocationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list: no automatic migrations are declared for this schema.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PreferencesDao preferencesDao() {
    // Fast path without locking once the DAO exists. The second null check inside
    // synchronized(this) stops two racing threads from each creating a DAO. All three getters lock
    // on the database object itself.
    if (_preferencesDao != null) {
      return _preferencesDao;
    } else {
      synchronized(this) {
        if(_preferencesDao == null) {
          _preferencesDao = new PreferencesDao_Impl(this);
        }
        return _preferencesDao;
      }
    }
  }

  @Override
  public BistroLocationDao bistroLocationDao() {
    if (_bistroLocationDao != null) {
      return _bistroLocationDao;
    } else {
      synchronized(this) {
        // Uses the same double-checked creation as preferencesDao(), so at most one
        // BistroLocationDao_Impl is created per database instance.
        if(_bistroLocationDao == null) {
          _bistroLocationDao = new BistroLocationDao_Impl(this);
        }
        return _bistroLocationDao;
      }
    }
  }

  @Override
  public GPSLocationDao GPSLocationDao() {
    if (_gPSLocationDao != null) {
      return _gPSLocationDao;
    } else {
      synchronized(this) {
        // Uses the same double-checked creation as preferencesDao(), so at most one
        // GPSLocationDao_Impl is created per database instance.
        if(_gPSLocationDao == null) {
          _gPSLocationDao = new GPSLocationDao_Impl(this);
        }
        return _gPSLocationDao;
      }
    }
  }
}
