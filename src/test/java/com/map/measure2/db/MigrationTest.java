/*
 * Robolectric tests that open database files in older schema layouts through AppDatabase and check
 * that their rows survive the upgrade. setUp closes and clears the instance the application
 * opened, so getDatabase can then open old.db. A greenDAO session built by hand writes the version
 * 1 layout, and raw SQL writes the version 3 layout.
 */
package com.map.measure2.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.map.measure2.MyApplication;
import com.map.measure2.model.CoordinateCache;
import com.map.measure2.model.DaoSession;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureStoreDao;
import com.map.measure2.model.MeasureType;
import com.map.measure2.model.WalkingRawPoint;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
    private MyApplication app;
    private File file;

    @Before
    public void setUp() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        file = app.getDatabasePath("old.db");
        file.getParentFile().mkdirs();
        // Deleting old.db first lets each test write its own old file.
        file.delete();
    }

    /** A file as the older greenDAO version left it: its table, one row, version 1. */
    private MeasureStoreDao greenDaoStore(SQLiteDatabase raw) {
        StandardDatabase db = new StandardDatabase(raw);
        // With false, createTable issues CREATE TABLE without IF NOT EXISTS, so it expects a table
        // that does not exist yet.
        MeasureStoreDao.createTable(db, false);
        // IdentityScopeType.None keeps no entity cache, so load reads from the table every time.
        DaoSession session = new DaoSession(db, IdentityScopeType.None,
                Collections.singletonMap(MeasureStoreDao.class, new DaoConfig(db, MeasureStoreDao.class)));
        return session.getMeasureStoreDao();
    }

    @Test
    public void greenDaoStoreWritesAndReadsItsRows() {
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(file, null);
        MeasureStoreDao dao = greenDaoStore(raw);
        MeasureStore store = new MeasureStore("field", new ArrayList<>(Arrays.asList("1.5&2.5", "3&4")),
                new Date(5000), "img.png", true, MeasureType.AREA);
        long id = dao.insert(store);
        MeasureStore read = dao.load(id);
        // The coordinate list is stored and read back as strings, in the order given.
        assertEquals(Arrays.asList("1.5&2.5", "3&4"), read.getCoordinateArray());
        assertEquals(MeasureType.AREA, read.getMeasureType());
        assertEquals(5000L, read.getTimeRecord().getTime());
        assertTrue(read.getFavorite());
        raw.close();
    }

    @Test
    public void version1FileReachesVersion4WithItsPoints() {
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(file, null);
        MeasureStoreDao dao = greenDaoStore(raw);
        // Of these four strings only "10.5&20.25" and "11&21&7" become points: "bad" and "x&1" are
        // dropped, and the third part of "11&21&7" is ignored, giving 11, 21.
        long id = dao.insert(new MeasureStore("old field", new ArrayList<>(Arrays.asList("10.5&20.25", "bad", "11&21&7", "x&1")),
                new Date(7000), null, true, MeasureType.AREA));
        // Version 1 makes AppDatabase run every migration up to 4 when it opens the file.
        raw.setVersion(1);
        raw.close();

        AppDatabase db = AppDatabase.getDatabase(app, "old.db");
        MeasureStore store = db.measureStoreDao().load(id);
        assertEquals("old field", store.getName());
        assertEquals(MeasureType.AREA, store.getMeasureType());
        assertEquals(7000L, store.getTimeRecord().getTime());
        assertTrue(store.getFavorite());
        List<CoordinateCache> points = db.coordinateCacheDao().getByMeasureId(id);
        assertEquals(2, points.size());
        assertEquals(10.5, points.get(0).getLatitude(), 0.0);
        assertEquals(21.0, points.get(1).getLongitude(), 0.0);
        assertEquals(4, db.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void version3FileGainsWalkingColumnsAndTable() {
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version 3 layout: the column is spelled decription, as in the store's getter, and
        // there are no walking columns or table yet.
        raw.execSQL("CREATE TABLE `MeasurementStore` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uniqueId` TEXT, `timeRecord` INTEGER, `name` TEXT, `decription` TEXT, `imagePath` TEXT, `favorite` INTEGER NOT NULL DEFAULT 0, `measureType` TEXT)");
        raw.execSQL("CREATE TABLE `CoordinateCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measureStoreId` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT, `description` TEXT, `angle` TEXT, `isEditing` INTEGER NOT NULL, FOREIGN KEY(`measureStoreId`) REFERENCES `MeasurementStore`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        raw.execSQL("CREATE INDEX `index_CoordinateCache_measureStoreId` ON `CoordinateCache` (`measureStoreId`)");
        raw.execSQL("INSERT INTO MeasurementStore (_id, timeRecord, name, decription, favorite, measureType) VALUES (3, 100, 'v3', 'kept', 0, 'DISTANCE')");
        raw.setVersion(3);
        raw.close();

        AppDatabase db = AppDatabase.getDatabase(app, "old.db");
        MeasureStore store = db.measureStoreDao().load(3);
        assertEquals("kept", store.getDecription());
        // The moveDistance column added by the migration reads 0.0 for the old row.
        assertEquals(0.0, store.getMoveDistance(), 0.0);
        // A walking point tied to store 3 can be written and then read by store id, which shows
        // that the new table and its link column exist.
        db.walkingRawPointDao().insertAll(Collections.singletonList(new WalkingRawPoint(3L, "s", 0, 1, 2, null, null, null)));
        assertEquals(1, db.walkingRawPointDao().getByMeasureStoreId(3L).size());
    }
}
