/*
 * Runs one coordinate-cache DAO call that takes no arguments on the given connection. Case 5 reads
 * the live cache, case 6 deletes all, and every other code deletes the live cache. Checked
 * exceptions are wrapped in a RuntimeException because Function1.invoke cannot declare them.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.map.measure2.db.CoordinateCacheDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Connection callback of the coordinate cache's methods without arguments, chosen by the case
 * number.
 */
public final class CoordinateCacheCallback implements Function1<SQLiteConnection, Object> {
    private final int code;

    public CoordinateCacheCallback(int code) {
        this.code = code;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        try {
            switch (code) {
                case 5:
                    return CoordinateCacheDao_Impl.runGetLiveCache(connection);
                case 6:
                    return CoordinateCacheDao_Impl.runDeleteAll(connection);
                default:
                    return CoordinateCacheDao_Impl.runDeleteLiveCache(connection);
            }
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown as it is, so it is not wrapped twice.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
