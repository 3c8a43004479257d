/*
 * Resets the app's one shared AppDatabase between tests. forget closes the instance held in the
 * private INSTANCE field and clears the field by reflection. fresh then deletes the database file
 * and opens a new instance, and stores it on the application so that code reading app.database
 * uses it.
 */
package com.map.measure2;

import com.map.measure2.db.AppDatabase;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Test helper: AppDatabase keeps one instance per process; each test starts from a new file. */
final class TestDatabase {
    private TestDatabase() {
    }

    static void forget() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase old = (AppDatabase) instance.get(null);
        if (old != null) {
            old.close();
        }
        instance.set(null, null);
    }

    static AppDatabase fresh() throws Exception {
        forget();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.deleteDatabase(MyApplication.DATABASE_NAME);
        app.database = AppDatabase.getDatabase(app, MyApplication.DATABASE_NAME);
        return app.database;
    }
}
