package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.map.measure2.db.WalkingRawPointDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Connection callback that deletes the orphaned raw walking points (case 18).
 */
public final class OrphanSessionsCallback implements Function1<SQLiteConnection, Object> {

    public OrphanSessionsCallback(int code) {
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        return WalkingRawPointDao_Impl.runDeleteAllOrphanSessions(connection);
    }
}
