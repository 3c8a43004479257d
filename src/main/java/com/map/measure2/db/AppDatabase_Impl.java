/*
 * Concrete Room database for schema version 4: it creates the three tables and their indices in a
 * new file, checks a migrated file against the same schema, and hands out DAO implementations.
 * Room drives the open delegate, calling createAllTables for a new file, onPreMigrate, the
 * migrations from AppDatabase and onPostMigrate when upgrading, onValidateSchema to check the
 * result, and onOpen on each open. Each DAO getter creates its DAO once under this object's lock
 * and returns that same object afterwards.
 */
package com.map.measure2.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created on first use by the matching getter below; volatile so the unlocked null check sees a
  // fully constructed DAO.
  private volatile RoomMeasureStoreDao _roomMeasureStoreDao;

  private volatile CoordinateCacheDao _coordinateCacheDao;

  private volatile WalkingRawPointDao _walkingRawPointDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Version 4 is the schema version Room opens the file at, so the migrations registered in
    // AppDatabase must reach 4. The first hash is the identity hash written to room_master_table
    // below and compared by Room on later opens.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "7d77a060714634c1069143ae6c97485f", "48ed881cfb8371f7647c24bb23030efc") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // Same definitions the migrations produce, so new and upgraded files pass the same
        // validation.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `MeasurementStore` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uniqueId` TEXT, `timeRecord` INTEGER, `name` TEXT, `decription` TEXT, `imagePath` TEXT, `favorite` INTEGER NOT NULL, `measureType` TEXT, `moveDistance` REAL, `duration` INTEGER)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `CoordinateCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measureStoreId` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT, `description` TEXT, `angle` TEXT, `isEditing` INTEGER NOT NULL, FOREIGN KEY(`measureStoreId`) REFERENCES `MeasurementStore`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_CoordinateCache_measureStoreId` ON `CoordinateCache` (`measureStoreId`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `WalkingRawPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measureStoreId` INTEGER, `walkingSessionUniqueId` TEXT, `pointDisplayOrder` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracyInMeters` REAL, `speedInMetersPerSecond` REAL, `timeInMilliseconds` INTEGER, FOREIGN KEY(`measureStoreId`) REFERENCES `MeasurementStore`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_WalkingRawPoint_measureStoreId` ON `WalkingRawPoint` (`measureStoreId`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_WalkingRawPoint_walkingSessionUniqueId` ON `WalkingRawPoint` (`walkingSessionUniqueId`)");
        // Row 42 holds the identity hash that Room reads back when it opens the file again.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d77a060714634c1069143ae6c97485f')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Room calls this when it discards the existing schema instead of migrating it, before
        // createAllTables runs again.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `MeasurementStore`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `CoordinateCache`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `WalkingRawPoint`");
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Room removes its FTS sync triggers before migrations run; no FTS tables are declared
        // here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file, in this order. The first mismatch returns an invalid result and later
      // tables go unchecked. Column maps are compared as a whole, so an extra or missing column,
      // or a changed type, nullability or primary-key position, fails.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        final HashMap<String, TableInfo.Column> _columnsMeasurementStore = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, SQL type, notNull, primary-key position (0 for none, 1 for
        // the first key column), default value and origin.
        _columnsMeasurementStore.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsMeasurementStore.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0, null, 1));
        _columnsMeasurementStore.put("timeRecord", new TableInfo.Column("timeRecord", "INTEGER", false, 0, null, 1));
        _columnsMeasurementStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMeasurementStore.put("decription", new TableInfo.Column("decription", "TEXT", false, 0, null, 1));
        _columnsMeasurementStore.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
        // The notNull argument is true exactly for columns declared NOT NULL in createAllTables. A
        // migrated table must declare favorite NOT NULL too, or validation fails.
        _columnsMeasurementStore.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsMeasurementStore.put("measureType", new TableInfo.Column("measureType", "TEXT", false, 0, null, 1));
        _columnsMeasurementStore.put("moveDistance", new TableInfo.Column("moveDistance", "REAL", false, 0, null, 1));
        _columnsMeasurementStore.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        // MeasurementStore is expected to have no foreign keys and no indices, so an index added
        // to it by a migration would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasurementStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasurementStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasurementStore = new TableInfo("MeasurementStore", _columnsMeasurementStore, _foreignKeysMeasurementStore, _indicesMeasurementStore);
        final TableInfo _existingMeasurementStore = TableInfo.read(db, "MeasurementStore");
        if (!_infoMeasurementStore.equals(_existingMeasurementStore)) {
          // The message names the entity class and prints both schemas, showing which column or
          // index a migration produced differently.
          return new RoomOpenDelegate.ValidationResult(false, "MeasurementStore(com.map.measure2.model.MeasureStore).\n"
                  + " Expected:\n" + _infoMeasurementStore + "\n"
                  + " Found:\n" + _existingMeasurementStore);
        }
        final HashMap<String, TableInfo.Column> _columnsCoordinateCache = new HashMap<String, TableInfo.Column>(8);
        _columnsCoordinateCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCoordinateCache.put("measureStoreId", new TableInfo.Column("measureStoreId", "INTEGER", false, 0, null, 1));
        _columnsCoordinateCache.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsCoordinateCache.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsCoordinateCache.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCoordinateCache.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsCoordinateCache.put("angle", new TableInfo.Column("angle", "TEXT", false, 0, null, 1));
        _columnsCoordinateCache.put("isEditing", new TableInfo.Column("isEditing", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoordinateCache = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns; they must match the FOREIGN KEY clause in createAllTables and in the
        // migrations.
        _foreignKeysCoordinateCache.add(new TableInfo.ForeignKey("MeasurementStore", "CASCADE", "NO ACTION", Arrays.asList("measureStoreId"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesCoordinateCache = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and per-column sort order; the name must
        // equal the one used in CREATE INDEX.
        _indicesCoordinateCache.add(new TableInfo.Index("index_CoordinateCache_measureStoreId", false, Arrays.asList("measureStoreId"), Arrays.asList("ASC")));
        final TableInfo _infoCoordinateCache = new TableInfo("CoordinateCache", _columnsCoordinateCache, _foreignKeysCoordinateCache, _indicesCoordinateCache);
        final TableInfo _existingCoordinateCache = TableInfo.read(db, "CoordinateCache");
        if (!_infoCoordinateCache.equals(_existingCoordinateCache)) {
          return new RoomOpenDelegate.ValidationResult(false, "CoordinateCache(com.map.measure2.model.CoordinateCache).\n"
                  + " Expected:\n" + _infoCoordinateCache + "\n"
                  + " Found:\n" + _existingCoordinateCache);
        }
        final HashMap<String, TableInfo.Column> _columnsWalkingRawPoint = new HashMap<String, TableInfo.Column>(9);
        _columnsWalkingRawPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWalkingRawPoint.put("measureStoreId", new TableInfo.Column("measureStoreId", "INTEGER", false, 0, null, 1));
        _columnsWalkingRawPoint.put("walkingSessionUniqueId", new TableInfo.Column("walkingSessionUniqueId", "TEXT", false, 0, null, 1));
        _columnsWalkingRawPoint.put("pointDisplayOrder", new TableInfo.Column("pointDisplayOrder", "INTEGER", true, 0, null, 1));
        _columnsWalkingRawPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsWalkingRawPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsWalkingRawPoint.put("accuracyInMeters", new TableInfo.Column("accuracyInMeters", "REAL", false, 0, null, 1));
        _columnsWalkingRawPoint.put("speedInMetersPerSecond", new TableInfo.Column("speedInMetersPerSecond", "REAL", false, 0, null, 1));
        _columnsWalkingRawPoint.put("timeInMilliseconds", new TableInfo.Column("timeInMilliseconds", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalkingRawPoint = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWalkingRawPoint.add(new TableInfo.ForeignKey("MeasurementStore", "CASCADE", "NO ACTION", Arrays.asList("measureStoreId"), Arrays.asList("_id")));
        // Both indices are created under these names by createAllTables and by MIGRATION_3_4.
        final HashSet<TableInfo.Index> _indicesWalkingRawPoint = new HashSet<TableInfo.Index>(2);
        _indicesWalkingRawPoint.add(new TableInfo.Index("index_WalkingRawPoint_measureStoreId", false, Arrays.asList("measureStoreId"), Arrays.asList("ASC")));
        _indicesWalkingRawPoint.add(new TableInfo.Index("index_WalkingRawPoint_walkingSessionUniqueId", false, Arrays.asList("walkingSessionUniqueId"), Arrays.asList("ASC")));
        final TableInfo _infoWalkingRawPoint = new TableInfo("WalkingRawPoint", _columnsWalkingRawPoint, _foreignKeysWalkingRawPoint, _indicesWalkingRawPoint);
        final TableInfo _existingWalkingRawPoint = TableInfo.read(db, "WalkingRawPoint");
        if (!_infoWalkingRawPoint.equals(_existingWalkingRawPoint)) {
          return new RoomOpenDelegate.ValidationResult(false, "WalkingRawPoint(com.map.measure2.model.WalkingRawPoint).\n"
                  + " Expected:\n" + _infoWalkingRawPoint + "\n"
                  + " Found:\n" + _existingWalkingRawPoint);
        }
        // Reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names the tables Room watches for writes so it can notify observers; there are no shadow
    // tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MeasurementStore", "CoordinateCache", "WalkingRawPoint");
  }

  @Override
  public void clearAllTables() {
    // true tells Room the tables carry foreign keys, as CoordinateCache and WalkingRawPoint do
    // through measureStoreId.
    performClear(true, "MeasurementStore", "CoordinateCache", "WalkingRawPoint");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its generated implementation reports
    // needing, which Room checks against the converters given when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomMeasureStoreDao.class, RoomMeasureStoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoordinateCacheDao.class, CoordinateCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalkingRawPointDao.class, WalkingRawPointDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below stay empty and every upgrade
    // goes through the manual migrations added in AppDatabase.getDatabase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RoomMeasureStoreDao measureStoreDao() {
    // The unlocked read serves the common case, and the recheck under this object's lock stops two
    // threads from each creating a DAO; the other two getters follow the same pattern.
    if (_roomMeasureStoreDao != null) {
      return _roomMeasureStoreDao;
    } else {
      synchronized(this) {
        if(_roomMeasureStoreDao == null) {
          _roomMeasureStoreDao = new RoomMeasureStoreDao_Impl(this);
        }
        return _roomMeasureStoreDao;
      }
    }
  }

  @Override
  public CoordinateCacheDao coordinateCacheDao() {
    if (_coordinateCacheDao != null) {
      return _coordinateCacheDao;
    } else {
      synchronized(this) {
        if(_coordinateCacheDao == null) {
          _coordinateCacheDao = new CoordinateCacheDao_Impl(this);
        }
        return _coordinateCacheDao;
      }
    }
  }

  @Override
  public WalkingRawPointDao walkingRawPointDao() {
    if (_walkingRawPointDao != null) {
      return _walkingRawPointDao;
    } else {
      synchronized(this) {
        if(_walkingRawPointDao == null) {
          _walkingRawPointDao = new WalkingRawPointDao_Impl(this);
        }
        return _walkingRawPointDao;
      }
    }
  }
}
