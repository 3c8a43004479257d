/*
 * Robolectric tests of the Room DAOs, each run against a fresh database. They cover measure store
 * insert, load, update, save and delete; the type, favorite and time filters with their ordering;
 * inclusive ranges and bulk deletes; coordinate cache rows tied to a store, the live cache of rows
 * with a null measure id and their removal with the store; and walking raw points by session and
 * by store. The static store helper is also used by the screen tests.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.map.measure2.db.AppDatabase;
import com.map.measure2.db.CoordinateCacheDao;
import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.db.WalkingRawPointDao;
import com.map.measure2.model.CoordinateCache;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;
import com.map.measure2.model.WalkingRawPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private AppDatabase db;
    private RoomMeasureStoreDao stores;

    @Before
    public void setUp() throws Exception {
        // A new database per test keeps rows from one test out of the next.
        db = TestDatabase.fresh();
        stores = db.measureStoreDao();
    }

    /**
     * Each record gets an empty coordinate list, a null fourth argument and the description "about
     * " plus its name, which the screen tests check for.
     */
    static MeasureStore store(String name, long time, boolean favorite, MeasureType type) {
        MeasureStore s = new MeasureStore(name, new ArrayList<>(), new Date(time), null, favorite, type);
        s.setDecription("about " + name);
        return s;
    }

    private List<String> names(List<MeasureStore> list) {
        List<String> names = new ArrayList<>();
        for (MeasureStore s : list) {
            names.add(s.getName());
        }
        return names;
    }

    @Test
    public void storeLoadUpdateSaveDelete() {
        MeasureStore walk = store("walk", 1000, false, MeasureType.WALKING);
        walk.setUniqueId("session-1");
        walk.setMoveDistance(1234.5);
        walk.setDuration(600000L);
        // insert returns the generated id that load and deleteByKey take.
        long id = stores.insert(walk);

        MeasureStore loaded = stores.load(id);
        assertEquals("walk", loaded.getName());
        assertEquals("about walk", loaded.getDecription());
        assertEquals("session-1", loaded.getUniqueId());
        assertEquals(MeasureType.WALKING, loaded.getMeasureType());
        assertEquals(1234.5, loaded.getMoveDistance(), 0.0);
        assertEquals(600000L, (long) loaded.getDuration());
        assertEquals(1000L, loaded.getTimeRecord().getTime());

        loaded.setName("renamed");
        loaded.setFavorite(true);
        stores.update(loaded);
        assertEquals("renamed", stores.load(id).getName());
        assertTrue(stores.load(id).getFavorite());

        // save on a loaded record replaces the same row, so loadAll stays at one. The null
        // distance is stored as null.
        loaded.setName("replaced");
        loaded.setMoveDistance(null);
        stores.save(loaded);
        assertEquals("replaced", stores.load(id).getName());
        assertNull(stores.load(id).getMoveDistance());
        assertEquals(1, stores.loadAll().size());

        stores.delete(loaded);
        assertNull(stores.load(id));
        // Deleting a key that is not present completes without error.
        stores.deleteByKey(12345);
    }

    @Test
    public void filtersOrdersRangesAndBulkDeletes() {
        // Five records at times 1000 to 5000: two walks (one favorite), an area, a favorite
        // distance, and one with no type.
        stores.insert(store("oldWalk", 1000, false, MeasureType.WALKING));
        stores.insert(store("favWalk", 2000, true, MeasureType.WALKING));
        stores.insert(store("area", 3000, false, MeasureType.AREA));
        stores.insert(store("favDistance", 4000, true, MeasureType.DISTANCE));
        stores.insert(store("untyped", 5000, false, null));

        // Only loadAllByTimeDesc returns every record, untyped included. loadAllOrderedByTimeDesc
        // returns only the area and distance records. The favorite queries differ in that
        // loadAllFavoritesOrderedByTimeDesc includes the favorite walk and
        // loadFavoritesOrderedByTimeDesc does not. loadNonFavorites returns only the area.
        assertEquals(Arrays.asList("untyped", "favDistance", "area", "favWalk", "oldWalk"), names(stores.loadAllByTimeDesc()));
        assertEquals(Arrays.asList("favDistance", "area"), names(stores.loadAllOrderedByTimeDesc()));
        assertEquals(Arrays.asList("favWalk", "oldWalk"), names(stores.loadWalkingHistoryOrderedByTimeDesc()));
        assertEquals(Arrays.asList("favWalk"), names(stores.loadFavoriteWalkingHistoryOrderedByTimeDesc()));
        assertEquals(Arrays.asList("favDistance", "favWalk"), names(stores.loadAllFavoritesOrderedByTimeDesc()));
        assertEquals(Arrays.asList("favDistance"), names(stores.loadFavoritesOrderedByTimeDesc()));
        assertEquals(Arrays.asList("area"), names(stores.loadNonFavorites()));

        // Both ends of the range are inclusive; other types are left out.
        assertEquals(2, stores.loadWalkingInRange(1000, 2000).size());
        // From 1001 to 3000 only the walk at 2000 matches; the area at 3000 is excluded by its
        // type.
        assertEquals(1, stores.loadWalkingInRange(1001, 3000).size());
        // Reversed bounds match nothing.
        assertEquals(0, stores.loadWalkingInRange(2000, 1000).size());
        // Strictly later than the timestamp.
        assertEquals(2, stores.countNewRecordsSince(3000));

        // Only the area record goes, which matches what loadNonFavorites returned.
        stores.deleteNonFavorites();
        assertEquals(4, stores.loadAll().size());
        // Deletes the remaining distance record and keeps the walks and the untyped record.
        stores.deleteAllMeasurements();
        assertEquals(Arrays.asList("untyped", "favWalk", "oldWalk"), names(stores.loadAllByTimeDesc()));
        stores.deleteAll();
        assertEquals(0, stores.loadAll().size());
    }

    @Test
    public void coordinateCacheOfStoreLiveCacheAndCascade() {
        CoordinateCacheDao cache = db.coordinateCacheDao();
        long id = stores.insert(store("distance", 1000, false, MeasureType.DISTANCE));
        // Both rows belong to the store. The second has a null description and is marked as
        // editing.
        cache.insertAll(Arrays.asList(
                new CoordinateCache(10.5, 20.25, "a", "", "", false, id),
                new CoordinateCache(11, 21, "b", null, "90", true, id)));
        // A null measure id puts the row in the live cache.
        cache.insert(new CoordinateCache(1, 2, "live", "", "", false, null));

        List<CoordinateCache> ofStore = cache.getByMeasureId(id);
        assertEquals(2, ofStore.size());
        assertEquals(10.5, ofStore.get(0).getLatitude(), 0.0);
        assertEquals(20.25, ofStore.get(0).getLongitude(), 0.0);
        assertNull(ofStore.get(1).getDescription());
        assertTrue(ofStore.get(1).isEditing());
        assertEquals(1, cache.getLiveCache().size());
        // getByMeasureId(null) finds nothing, so live rows are reached only through getLiveCache.
        assertEquals(0, cache.getByMeasureId(null).size());

        // Clearing the live cache leaves the store's rows in place.
        cache.deleteLiveCache();
        assertEquals(0, cache.getLiveCache().size());
        assertEquals(2, cache.getByMeasureId(id).size());

        // Deleting the store removes its cache rows as well.
        stores.deleteByKey(id);
        assertEquals(0, cache.getByMeasureId(id).size());

        cache.insert(new CoordinateCache(1, 2, "live", "", "", false, null));
        cache.deleteAll();
        assertEquals(0, cache.getLiveCache().size());
    }

    @Test
    public void rawPointsBySessionAndStore() {
        WalkingRawPointDao points = db.walkingRawPointDao();
        // Session s1 is inserted with display order 1 before 0, and its second point leaves
        // accuracy, speed and time null.
        points.insertAll(Arrays.asList(
                new WalkingRawPoint(null, "s1", 1, 10.001, 20.001, 4.5f, 1.25f, 2000L),
                new WalkingRawPoint(null, "s1", 0, 10.0, 20.0, null, null, null),
                new WalkingRawPoint(null, "s2", 0, 11.0, 21.0, 3f, 1f, 1000L),
                new WalkingRawPoint(null, "s3", 0, 12.0, 22.0, 3f, 1f, 1000L)));

        List<WalkingRawPoint> s1 = points.getByWalkingSessionUniqueId("s1");
        // The point with display order 0 comes back first although it was inserted second.
        assertEquals(0, s1.get(0).getPointDisplayOrder());
        assertNull(s1.get(0).getPointAccuracyInMeters());
        assertEquals(4.5f, s1.get(1).getPointAccuracyInMeters(), 0f);
        assertEquals(1.25f, s1.get(1).getPointSpeedInMetersPerSecond(), 0f);
        assertEquals(2000L, (long) s1.get(1).getPointTimeInMilliseconds());
        assertEquals(10.001, s1.get(1).getPointLatitude(), 0.0);

        long id = stores.insert(store("walk", 1000, false, MeasureType.WALKING));
        // Ties every point of session s1 to the store, so both come back by store id.
        points.assignMeasureStoreIdToWalkingSession(id, "s1");
        assertEquals(2, points.getByMeasureStoreId(id).size());
        assertEquals(0, points.getByMeasureStoreId(null).size());

        // Assigned points survive the unsaved-session delete; unassigned ones go.
        points.deleteUnsavedWalkingSession("s1");
        points.deleteUnsavedWalkingSession("s2");
        assertEquals(2, points.getByWalkingSessionUniqueId("s1").size());
        assertEquals(0, points.getByWalkingSessionUniqueId("s2").size());

        // Returns the number of rows removed. Only the s3 point, never assigned and not yet
        // deleted, goes, so a second call removes nothing.
        assertEquals(1, points.deleteAllOrphanSessions());
        assertEquals(0, points.deleteAllOrphanSessions());

        stores.deleteByKey(id);
        // Deleting the store takes its assigned raw points with it.
        assertEquals(0, points.getByWalkingSessionUniqueId("s1").size());
    }
}
