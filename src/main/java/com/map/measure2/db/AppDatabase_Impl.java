package com.map.measure2.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.a81;
import unnamed.b81;
import unnamed.kx0;
import unnamed.ny2;
import unnamed.s70;
import unnamed.t93;
import unnamed.tw0;
import unnamed.u60;
import unnamed.uw0;
import unnamed.y71;
import unnamed.z71;
import unnamed.zj0;

/**
 * Table shapes here must stay identical to what the migrations in AppDatabase produce, since
 * onValidateSchema compares them column by column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile RoomMeasureStoreDao _roomMeasureStoreDao;

  private volatile CoordinateCacheDao _coordinateCacheDao;

  private volatile WalkingRawPointDao _walkingRawPointDao;

  @Override
  public uw0 createOpenDelegate() {
    // Version 4 matches the end of MIGRATION_3_4. The first hash is the same string that
    // createAllTables writes into room_master_table, so the two must agree.
    final uw0 _openDelegate = new uw0(4, "7d77a060714634c1069143ae6c97485f", "48ebacb4b38838463404952d054c3044") {
      @Override
      public void createAllTables(final kx0 db) {
        // Builds a new database at version 4 directly; existing databases reach the same tables
        // through the migrations instead.
        ny2.f("CREATE TABLE IF NOT EXISTS `MeasurementStore` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uniqueId` TEXT, `timeRecord` INTEGER, `name` TEXT, `decription` TEXT, `imagePath` TEXT, `favorite` INTEGER NOT NULL, `measureType` TEXT, `moveDistance` REAL, `duration` INTEGER)", db);
        ny2.f("CREATE TABLE IF NOT EXISTS `CoordinateCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measureStoreId` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT, `description` TEXT, `angle` TEXT, `isEditing` INTEGER NOT NULL, FOREIGN KEY(`measureStoreId`) REFERENCES `MeasurementStore`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ny2.f("CREATE INDEX IF NOT EXISTS `index_CoordinateCache_measureStoreId` ON `CoordinateCache` (`measureStoreId`)", db);
        ny2.f("CREATE TABLE IF NOT EXISTS `WalkingRawPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measureStoreId` INTEGER, `walkingSessionUniqueId` TEXT, `pointDisplayOrder` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracyInMeters` REAL, `speedInMetersPerSecond` REAL, `timeInMilliseconds` INTEGER, FOREIGN KEY(`measureStoreId`) REFERENCES `MeasurementStore`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )", db);
        ny2.f("CREATE INDEX IF NOT EXISTS `index_WalkingRawPoint_measureStoreId` ON `WalkingRawPoint` (`measureStoreId`)", db);
        ny2.f("CREATE INDEX IF NOT EXISTS `index_WalkingRawPoint_walkingSessionUniqueId` ON `WalkingRawPoint` (`walkingSessionUniqueId`)", db);
        ny2.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // Row id 42 holds the identity hash that is compared against the delegate's hash on later
        // opens.
        ny2.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d77a060714634c1069143ae6c97485f')", db);
      }

      @Override
      public void dropAllTables(final kx0 db) {
        // Every table must be listed here. A table added elsewhere but left out would survive a
        // destructive rebuild.
        ny2.f("DROP TABLE IF EXISTS `MeasurementStore`", db);
        ny2.f("DROP TABLE IF EXISTS `CoordinateCache`", db);
        ny2.f("DROP TABLE IF EXISTS `WalkingRawPoint`", db);
      }

      @Override
      public void onCreate(final kx0 db) {
      }

      @Override
      public void onOpen(final kx0 db) {
        // SQLite leaves foreign keys off per connection. Without this, deleting a MeasurementStore
        // row would not cascade to its CoordinateCache and WalkingRawPoint rows.
        ny2.f("PRAGMA foreign_keys = ON", db);
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final kx0 db) {
        u60.f(db);
      }

      @Override
      public void onPostMigrate(final kx0 db) {
      }

      @Override
      public tw0 onValidateSchema(final kx0 db) {
        // The map capacities 10, 8 and 9 equal each table's column count. MeasurementStore has no
        // foreign keys or indices, so its sets stay empty.
        final HashMap<String, y71> _columnsMeasurementStore = new HashMap<String, y71>(10);
        _columnsMeasurementStore.put("_id", new y71(1, 1, "_id", "INTEGER", null, false));
        _columnsMeasurementStore.put("uniqueId", new y71(0, 1, "uniqueId", "TEXT", null, false));
        _columnsMeasurementStore.put("timeRecord", new y71(0, 1, "timeRecord", "INTEGER", null, false));
        _columnsMeasurementStore.put("name", new y71(0, 1, "name", "TEXT", null, false));
        _columnsMeasurementStore.put("decription", new y71(0, 1, "decription", "TEXT", null, false));
        _columnsMeasurementStore.put("imagePath", new y71(0, 1, "imagePath", "TEXT", null, false));
        // The last argument is true exactly for columns declared NOT NULL in createAllTables. A
        // migrated table must declare favorite NOT NULL too, or validation fails.
        _columnsMeasurementStore.put("favorite", new y71(0, 1, "favorite", "INTEGER", null, true));
        _columnsMeasurementStore.put("measureType", new y71(0, 1, "measureType", "TEXT", null, false));
        _columnsMeasurementStore.put("moveDistance", new y71(0, 1, "moveDistance", "REAL", null, false));
        _columnsMeasurementStore.put("duration", new y71(0, 1, "duration", "INTEGER", null, false));
        final HashSet<z71> _foreignKeysMeasurementStore = new HashSet<z71>(0);
        final HashSet<a81> _indicesMeasurementStore = new HashSet<a81>(0);
        final b81 _infoMeasurementStore = new b81("MeasurementStore", _columnsMeasurementStore, _foreignKeysMeasurementStore, _indicesMeasurementStore);
        final b81 _existingMeasurementStore = t93.a0("MeasurementStore", db);
        // The first mismatching table ends the check, with expected and found shapes in the
        // message.
        if (!_infoMeasurementStore.equals(_existingMeasurementStore)) {
          return new tw0("MeasurementStore(com.map.measure2.model.MeasureStore).\n"
                  + " Expected:\n" + _infoMeasurementStore + "\n"
                  + " Found:\n" + _existingMeasurementStore, false);
        }
        final HashMap<String, y71> _columnsCoordinateCache = new HashMap<String, y71>(8);
        _columnsCoordinateCache.put("id", new y71(1, 1, "id", "INTEGER", null, true));
        _columnsCoordinateCache.put("measureStoreId", new y71(0, 1, "measureStoreId", "INTEGER", null, false));
        _columnsCoordinateCache.put("latitude", new y71(0, 1, "latitude", "REAL", null, true));
        _columnsCoordinateCache.put("longitude", new y71(0, 1, "longitude", "REAL", null, true));
        _columnsCoordinateCache.put("name", new y71(0, 1, "name", "TEXT", null, false));
        _columnsCoordinateCache.put("description", new y71(0, 1, "description", "TEXT", null, false));
        _columnsCoordinateCache.put("angle", new y71(0, 1, "angle", "TEXT", null, false));
        _columnsCoordinateCache.put("isEditing", new y71(0, 1, "isEditing", "INTEGER", null, true));
        final HashSet<z71> _foreignKeysCoordinateCache = new HashSet<z71>(1);
        // Must match the DDL: ON DELETE CASCADE, ON UPDATE NO ACTION, measureStoreId to _id.
        _foreignKeysCoordinateCache.add(new z71("MeasurementStore", "CASCADE", "NO ACTION", Arrays.asList("measureStoreId"), Arrays.asList("_id")));
        final HashSet<a81> _indicesCoordinateCache = new HashSet<a81>(1);
        // Index name, uniqueness and column order must match the CREATE INDEX statements exactly.
        _indicesCoordinateCache.add(new a81("index_CoordinateCache_measureStoreId", false, Arrays.asList("measureStoreId"), Arrays.asList("ASC")));
        final b81 _infoCoordinateCache = new b81("CoordinateCache", _columnsCoordinateCache, _foreignKeysCoordinateCache, _indicesCoordinateCache);
        final b81 _existingCoordinateCache = t93.a0("CoordinateCache", db);
        if (!_infoCoordinateCache.equals(_existingCoordinateCache)) {
          return new tw0("CoordinateCache(com.map.measure2.model.CoordinateCache).\n"
                  + " Expected:\n" + _infoCoordinateCache + "\n"
                  + " Found:\n" + _existingCoordinateCache, false);
        }
        final HashMap<String, y71> _columnsWalkingRawPoint = new HashMap<String, y71>(9);
        _columnsWalkingRawPoint.put("id", new y71(1, 1, "id", "INTEGER", null, true));
        _columnsWalkingRawPoint.put("measureStoreId", new y71(0, 1, "measureStoreId", "INTEGER", null, false));
        _columnsWalkingRawPoint.put("walkingSessionUniqueId", new y71(0, 1, "walkingSessionUniqueId", "TEXT", null, false));
        _columnsWalkingRawPoint.put("pointDisplayOrder", new y71(0, 1, "pointDisplayOrder", "INTEGER", null, true));
        _columnsWalkingRawPoint.put("latitude", new y71(0, 1, "latitude", "REAL", null, true));
        _columnsWalkingRawPoint.put("longitude", new y71(0, 1, "longitude", "REAL", null, true));
        _columnsWalkingRawPoint.put("accuracyInMeters", new y71(0, 1, "accuracyInMeters", "REAL", null, false));
        _columnsWalkingRawPoint.put("speedInMetersPerSecond", new y71(0, 1, "speedInMetersPerSecond", "REAL", null, false));
        _columnsWalkingRawPoint.put("timeInMilliseconds", new y71(0, 1, "timeInMilliseconds", "INTEGER", null, false));
        final HashSet<z71> _foreignKeysWalkingRawPoint = new HashSet<z71>(1);
        _foreignKeysWalkingRawPoint.add(new z71("MeasurementStore", "CASCADE", "NO ACTION", Arrays.asList("measureStoreId"), Arrays.asList("_id")));
        final HashSet<a81> _indicesWalkingRawPoint = new HashSet<a81>(2);
        _indicesWalkingRawPoint.add(new a81("index_WalkingRawPoint_measureStoreId", false, Arrays.asList("measureStoreId"), Arrays.asList("ASC")));
        _indicesWalkingRawPoint.add(new a81("index_WalkingRawPoint_walkingSessionUniqueId", false, Arrays.asList("walkingSessionUniqueId"), Arrays.asList("ASC")));
        final b81 _infoWalkingRawPoint = new b81("WalkingRawPoint", _columnsWalkingRawPoint, _foreignKeysWalkingRawPoint, _indicesWalkingRawPoint);
        final b81 _existingWalkingRawPoint = t93.a0("WalkingRawPoint", db);
        if (!_infoWalkingRawPoint.equals(_existingWalkingRawPoint)) {
          return new tw0("WalkingRawPoint(com.map.measure2.model.WalkingRawPoint).\n"
                  + " Expected:\n" + _infoWalkingRawPoint + "\n"
                  + " Found:\n" + _existingWalkingRawPoint, false);
        }
        return new tw0(null, true);
      }
    };
    return _openDelegate;
  }

  @Override
  public s70 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so change tracking covers just these three tables.
    return new s70(this, _shadowTablesMap, _viewTables, "MeasurementStore", "CoordinateCache", "WalkingRawPoint");
  }

  @Override
  public void clearAllTables() {
    // Same three tables as the tracker and dropAllTables. A new table must be added in all three
    // places.
    performClear(true, "MeasurementStore", "CoordinateCache", "WalkingRawPoint");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomMeasureStoreDao.class, RoomMeasureStoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoordinateCacheDao.class, CoordinateCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalkingRawPointDao.class, WalkingRawPointDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations: every upgrade goes through the hand-written migrations in AppDatabase.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<zj0> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<zj0> _autoMigrations = new ArrayList<zj0>();
    return _autoMigrations;
  }

  @Override
  public RoomMeasureStoreDao measureStoreDao() {
    // Each DAO is created once per database, lazily. The volatile field plus the second check
    // inside the lock stop two threads from building two instances.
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
