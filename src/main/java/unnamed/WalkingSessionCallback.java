package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.map.measure2.db.WalkingRawPointDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Connection callback of the raw point methods that take a walking session id, chosen by the case
 * number.
 */
public final class WalkingSessionCallback implements Function1<SQLiteConnection, Object> {
    private final String walkingSessionUniqueId;
    private final int code;

    public WalkingSessionCallback(String walkingSessionUniqueId, int code) {
        this.walkingSessionUniqueId = walkingSessionUniqueId;
        this.code = code;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        if (code == 3) {
            return WalkingRawPointDao_Impl.runGetByWalkingSessionUniqueId(walkingSessionUniqueId, connection);
        }
        return WalkingRawPointDao_Impl.runDeleteUnsavedWalkingSession(walkingSessionUniqueId, connection);
    }
}
