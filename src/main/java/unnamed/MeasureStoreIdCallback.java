/*
 * Runs one generated DAO call for a single measure store id on the connection it is given, and
 * returns the result untyped. Code 0 deletes that id's coordinate cache rows, code 1 reads them,
 * and any other code reads that store's raw walking points.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.map.measure2.db.CoordinateCacheDao_Impl;
import com.map.measure2.db.WalkingRawPointDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Connection callback of the DAO methods that take a measure store id, chosen by the case number.
 */
public final class MeasureStoreIdCallback implements Function1<SQLiteConnection, Object> {
    /**
     * The id is boxed and is passed on unchanged to whichever DAO method the code selects.
     */
    private final Long measureStoreId;
    private final int code;

    public MeasureStoreIdCallback(Long measureStoreId, int code) {
        this.measureStoreId = measureStoreId;
        this.code = code;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        switch (code) {
            case 0:
                return CoordinateCacheDao_Impl.runDeleteByMeasureId(measureStoreId, connection);
            case 1:
                return CoordinateCacheDao_Impl.runGetByMeasureId(measureStoreId, connection);
            // Any code other than 0 or 1, negatives included, falls through to the raw-point read.
            default:
                return WalkingRawPointDao_Impl.runGetByMeasureStoreId(measureStoreId, connection);
        }
    }
}
