/*
 * Runs one two-value DAO write on the given connection. The code decides what first and second
 * must be. In case 0 they are a CoordinateCacheDao_Impl and a list; in case 1, that DAO and one
 * CoordinateCache; in case 5, a WalkingRawPointDao_Impl and a list. Any other code takes a Long
 * measure id and a String session id. Values of the wrong type throw ClassCastException when
 * invoked.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.map.measure2.db.CoordinateCacheDao_Impl;
import com.map.measure2.db.WalkingRawPointDao_Impl;
import com.map.measure2.model.CoordinateCache;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Connection callback of the DAOs' writes that take two values: the case number picks the DAO
 * method that runs on the connection.
 */
public final class DaoWriteCallback implements Function1<SQLiteConnection, Object> {
    private final Object first;
    private final int code;
    private final Object second;

    public DaoWriteCallback(Object first, int code, Object second) {
        this.first = first;
        this.code = code;
        this.second = second;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (code) {
            case 0:
                return CoordinateCacheDao_Impl.runInsertAll((CoordinateCacheDao_Impl) first, (List) second, connection);
            case 1:
                return CoordinateCacheDao_Impl.runInsert((CoordinateCacheDao_Impl) first, (CoordinateCache) second, connection);
            case 5:
                return WalkingRawPointDao_Impl.runInsertAll((WalkingRawPointDao_Impl) first, (List) second, connection);
            // Every code other than 0, 1 and 5 lands here.
            default:
                return WalkingRawPointDao_Impl.runAssignMeasureStoreIdToWalkingSession((Long) first, (String) second, connection);
        }
    }
}
