package com.map.measure2;

import android.app.Application;

import com.map.measure2.db.AppDatabase;

/**
 * Opens the Room database once for the process; the screens reach it through {@link #database}.
 */
public class MyApplication extends Application {

    public static final String DATABASE_NAME = "measure_store.db";

    public AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = AppDatabase.getDatabase(this, DATABASE_NAME);
    }
}
