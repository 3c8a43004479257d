/*
 * Holds the Room database for measurements, their coordinate points and raw walking points, and
 * upgrades older files to schema version 4. getDatabase builds one process-wide instance and
 * registers three hand-written migrations, which Room chains, so a version-1 file runs 1→2, 2→3
 * and 3→4 in turn. MIGRATION_2_3 rebuilds MeasurementStore and moves its packed coordinate strings
 * into CoordinateCache rows. MIGRATION_3_4 then adds the walking columns and table, using
 * hasMeasureStoreColumn so it can run over tables that already have them. Whatever each step
 * leaves behind must match the schema AppDatabase_Impl validates on open.
 */
package com.map.measure2.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.HashSet;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.text.StringsKt;

public abstract class AppDatabase extends RoomDatabase {

    public abstract RoomMeasureStoreDao measureStoreDao();
    public abstract CoordinateCacheDao coordinateCacheDao();
    public abstract WalkingRawPointDao walkingRawPointDao();

    /**
     * Volatile so that the unsynchronized first check in getDatabase sees a fully built database
     * published by another thread.
     */
    private static volatile AppDatabase INSTANCE;

    /**
     * Any failure of the ALTER, such as the column already being present, is swallowed so the
     * upgrade to version 2 still completes.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE MeasurementStore ADD COLUMN decription TEXT");
            } catch (Exception e) {
            }
        }
    };

    /**
     * Copies MeasurementStore into a freshly defined table instead of altering it, which leaves
     * behind columns the new definition omits, such as coordinateArray; the validator in
     * AppDatabase_Impl fails on any column it does not list.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MeasurementStore RENAME TO MeasurementStore_old");
            database.execSQL("CREATE TABLE IF NOT EXISTS `MeasurementStore` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uniqueId` TEXT, `timeRecord` INTEGER, `name` TEXT, `decription` TEXT, `imagePath` TEXT, `favorite` INTEGER NOT NULL DEFAULT 0, `measureType` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `CoordinateCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measureStoreId` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT, `description` TEXT, `angle` TEXT, `isEditing` INTEGER NOT NULL, FOREIGN KEY(`measureStoreId`) REFERENCES `MeasurementStore`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CoordinateCache_measureStoreId` ON `CoordinateCache` (`measureStoreId`)");

            HashSet<String> oldColumns = new HashSet<>();
            Cursor cursor = database.query("PRAGMA table_info(MeasurementStore_old)");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    oldColumns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
                cursor.close();
            }

            // Both builders must append columns in the same order, since INSERT ... SELECT matches
            // by position. For an old table with only _id, timeRecord, name and coordinateArray
            // the result is INSERT INTO MeasurementStore (_id, timeRecord, name, favorite,
            // measureType) SELECT _id, timeRecord, name, 0, 'DISTANCE' FROM MeasurementStore_old.
            StringBuilder insertSql = new StringBuilder("INSERT INTO MeasurementStore (_id, timeRecord, name");
            StringBuilder selectSql = new StringBuilder("SELECT _id, timeRecord, name");

            if (oldColumns.contains("decription")) { insertSql.append(", decription"); selectSql.append(", decription"); }
            if (oldColumns.contains("uniqueId")) { insertSql.append(", uniqueId"); selectSql.append(", uniqueId"); }
            if (oldColumns.contains("imagePath")) { insertSql.append(", imagePath"); selectSql.append(", imagePath"); }

            insertSql.append(", favorite, measureType) ");
            selectSql.append(oldColumns.contains("favorite") ? ", favorite" : ", 0");
            selectSql.append(oldColumns.contains("measureType") ? ", measureType" : ", 'DISTANCE'");
            selectSql.append(" FROM MeasurementStore_old");

            // _id is copied unchanged so the CoordinateCache rows inserted below, keyed by the old
            // _id, refer to the right measurement.
            database.execSQL(insertSql.toString() + selectSql.toString());

            // Old rows kept their points as comma-separated "lat&lng" pairs
            if (oldColumns.contains("coordinateArray")) {
                Cursor oldData = database.query("SELECT _id, coordinateArray FROM MeasurementStore_old");
                if (oldData != null) {
                    int idIdx = oldData.getColumnIndex("_id");
                    int arrIdx = oldData.getColumnIndex("coordinateArray");
                    while (oldData.moveToNext()) {
                        long measureId = oldData.getLong(idIdx);
                        String coordsStr = oldData.getString(arrIdx);
                        if (coordsStr != null && !coordsStr.isEmpty()) {
                            // Example: "1.5&2.5,3.0&4.0" yields two rows, (1.5, 2.5) and (3.0,
                            // 4.0), each with empty name, description and angle and isEditing 0. A
                            // piece without '&' or with a non-numeric half gives no row, and
                            // anything after a second '&' is ignored.
                            String[] points = coordsStr.split(",");
                            for (String pt : points) {
                                String[] latLng = pt.split("&");
                                if (latLng.length >= 2) {
                                    try {
                                        Double lat = StringsKt.toDoubleOrNull(latLng[0]);
                                        Double lng = StringsKt.toDoubleOrNull(latLng[1]);
                                        if (lat != null && lng != null) {
                                            database.execSQL(
                                                    "INSERT INTO CoordinateCache (measureStoreId, latitude, longitude, name, description, angle, isEditing) VALUES (?, ?, ?, ?, ?, ?, ?)",
                                                    new Object[]{measureId, lat, lng, "", "", "", 0}
                                            );
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                    oldData.close();
                }
            }

            database.execSQL("DROP TABLE MeasurementStore_old");
        }
    };

    /**
     * Each step either checks first or uses IF NOT EXISTS, so columns or tables already present do
     * not stop the upgrade. Any exception is only logged and the migration returns normally,
     * leaving the schema check to validation in AppDatabase_Impl.
     */
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                if (!hasMeasureStoreColumn(database, "moveDistance")) {
                    database.execSQL("ALTER TABLE MeasurementStore ADD COLUMN moveDistance REAL DEFAULT 0.0");
                }
                if (!hasMeasureStoreColumn(database, "duration")) {
                    database.execSQL("ALTER TABLE MeasurementStore ADD COLUMN duration INTEGER DEFAULT 0");
                }

                database.execSQL("CREATE TABLE IF NOT EXISTS `WalkingRawPoint` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`measureStoreId` INTEGER, " +
                        "`walkingSessionUniqueId` TEXT, " +
                        "`pointDisplayOrder` INTEGER NOT NULL, " +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`accuracyInMeters` REAL, " +
                        "`speedInMetersPerSecond` REAL, " +
                        "`timeInMilliseconds` INTEGER, " +
                        "FOREIGN KEY(`measureStoreId`) REFERENCES `MeasurementStore`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE)");

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_WalkingRawPoint_measureStoreId` ON `WalkingRawPoint` (`measureStoreId`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_WalkingRawPoint_walkingSessionUniqueId` ON `WalkingRawPoint` (`walkingSessionUniqueId`)");

                Log.d("AppDatabase", "Successfully migrated database from v3 to v4");
            } catch (Exception e) {
                Log.e("AppDatabase", "Error during migration v3->v4: " + e.getMessage());
            }
        }
    };

    public static boolean hasMeasureStoreColumn(SupportSQLiteDatabase database, String columnName) {
        return columnExists(database, "MeasurementStore", columnName);
    }

    private static boolean columnExists(SupportSQLiteDatabase database,
                                    String tableName,
                                    String columnName) {
        boolean found = false;
        try (Cursor c = database.query(
                "PRAGMA table_info(" + tableName + ")")) {
            while (c.moveToNext()) {
                if (columnName.equalsIgnoreCase(
                        c.getString(c.getColumnIndexOrThrow("name")))) {
                    found = true;
                    break;
                }
            }
        } catch (Exception ignored) {}
        return found;
    }

    /**
     * context and dbName matter only on the call that builds the instance; later calls return the
     * existing database whatever name they pass. The second null check under the lock stops two
     * threads that both saw null from building twice.
     */
    public static AppDatabase getDatabase(Context context, String dbName) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, dbName);

                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);

                    // Lets DAO calls run on the main thread; without it Room throws when a query
                    // is issued there.
                    builder.allowMainThreadQueries();

                    INSTANCE = builder.build();
                }
            }
        }
        return INSTANCE;
    }
}
