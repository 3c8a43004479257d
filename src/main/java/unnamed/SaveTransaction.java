/*
 * Saves a walk in a fixed order. It reads the summary's route, inserts the store to obtain its row
 * id, and links the session's raw points to that id when a session id exists. It then writes one
 * CoordinateCache row per route point under the same id. Finally it reports the id through the
 * caller's one-element array.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.map.measure2.MyApplication;
import com.map.measure2.WalkingSummaryActivity;
import com.map.measure2.db.CoordinateCacheDao;
import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.model.CoordinateCache;
import com.map.measure2.model.MeasureStore;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction: inserts the walk's store, gives the session's raw points its id, and keeps the
 * route as CoordinateCache rows of that id. The new id is written to insertedId[0].
 */
public final class SaveTransaction implements Runnable {
    private final WalkingSummaryActivity activity;
    private final RoomMeasureStoreDao measureDao;
    private final MeasureStore store;
    /**
     * A one-element array, because run cannot return a value. Only slot 0 is written, and only
     * after every insert has returned.
     */
    private final long[] insertedId;
    private final MyApplication app;
    private final CoordinateCacheDao coordinateCacheDao;

    public SaveTransaction(WalkingSummaryActivity activity, RoomMeasureStoreDao measureDao, MeasureStore store,
                           long[] insertedId, MyApplication app, CoordinateCacheDao coordinateCacheDao) {
        this.activity = activity;
        this.measureDao = measureDao;
        this.store = store;
        this.insertedId = insertedId;
        this.app = app;
        this.coordinateCacheDao = coordinateCacheDao;
    }

    @Override
    public void run() {
        List<LatLng> route = activity.loadLatLngs();
        long id = measureDao.insert(store);
        // The generated id is set on the store object so that the caller's reference carries it
        // too.
        store.setId(id);
        // With no session id, no raw points are linked and only the route rows are written.
        if (activity.walkingSessionUniqueId != null) {
            app.database.walkingRawPointDao().assignMeasureStoreIdToWalkingSession(id, activity.walkingSessionUniqueId);
        }
        List<CoordinateCache> rows = new ArrayList<>();
        for (LatLng point : route) {
            // The three text fields are empty strings and the flag is false; only the position and
            // the new store id vary per row.
            rows.add(new CoordinateCache(point.latitude, point.longitude, "", "", "", false, id));
        }
        coordinateCacheDao.insertAll(rows);
        // If any earlier step throws, slot 0 keeps whatever value the caller put there.
        insertedId[0] = id;
    }
}
