/*
 * Wraps one private SharedPreferences file. Each getter reads one key and falls back to a default.
 * Each put writes one key with apply, which updates the in-memory values at once and writes to
 * disk in the background. getInstance builds a new wrapper on every call, but all wrappers read
 * the same file, so they agree.
 */
package com.map.measure2.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the shared preferences file named by GlobalValue.APP_PREFERENCES.
 */
public class MySharedPreferences {
    /**
     * The key names are public so other code can refer to the same entries.
     */
    public static final String MEASURE_UNIT = "MEASURE_UNIT";
    /**
     * The location is kept as two strings; each is empty when none has been stored.
     */
    public static final String MY_LOCATION_LAT = "MY_LOCATION_LAT";
    public static final String MY_LOCATION_LNG = "MY_LOCATION_LNG";
    public static final String WALKING_MAP_TYPE = "WALKING_MAP_TYPE";
    public static final String LOCATION_DISCLOSURE_SHOWN = "LOCATION_DISCLOSURE_SHOWN";
    /**
     * Each index defaults to 0, the first item, until something is stored.
     */
    public static final String INPUT_VIEW_INDEX = "INPUT_VIEW_INDEX";
    public static final String SPINNER_DMS_1 = "SPINNER_DMS_1";
    public static final String SPINNER_DMS_2 = "SPINNER_DMS_2";
    public static final String SPINNER_DM_1 = "SPINNER_DM_1";
    public static final String SPINNER_DM_2 = "SPINNER_DM_2";

    private final SharedPreferences preferences;

    /**
     * MODE_PRIVATE keeps the file to this app.
     */
    private MySharedPreferences(Context context) {
        preferences = context.getSharedPreferences(GlobalValue.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static MySharedPreferences getInstance(Context context) {
        // The application context is passed, so the wrapper holds no reference to a screen.
        return new MySharedPreferences(context.getApplicationContext());
    }

    /** Stored as the unit's name; MeasureUnit.convert reads it, METRIC when unset. */
    public MeasureUnit getMeasureUnitEnum() {
        return MeasureUnit.convert(preferences.getString(MEASURE_UNIT, ""), null);
    }

    public String getMyLocationLat() {
        return preferences.getString(MY_LOCATION_LAT, "");
    }

    public String getMyLocationLng() {
        return preferences.getString(MY_LOCATION_LNG, "");
    }

    public MapType getWalkingMapType() {
        // The map type is stored as its int value, and MapType.MAP's value is used when nothing is
        // stored.
        return MapType.convert(preferences.getInt(WALKING_MAP_TYPE, MapType.MAP.getValue()));
    }

    public void putWalkingMapType(MapType type) {
        // Because apply is used, a read in this process sees the new value at once, even before
        // the disk write ends.
        preferences.edit().putInt(WALKING_MAP_TYPE, type.getValue()).apply();
    }

    public boolean isLocationDisclosureShown() {
        // The flag stays false until it is put.
        return preferences.getBoolean(LOCATION_DISCLOSURE_SHOWN, false);
    }

    public void putLocationDisclosureShown(boolean shown) {
        preferences.edit().putBoolean(LOCATION_DISCLOSURE_SHOWN, shown).apply();
    }

    public int getInputViewIndex() {
        return preferences.getInt(INPUT_VIEW_INDEX, 0);
    }

    public void putInputViewIndex(int index) {
        preferences.edit().putInt(INPUT_VIEW_INDEX, index).apply();
    }

    public int getSpinnerDMS_1_index() {
        return preferences.getInt(SPINNER_DMS_1, 0);
    }

    public void putSpinnerDMS_1_index(int index) {
        preferences.edit().putInt(SPINNER_DMS_1, index).apply();
    }

    public int getSpinnerDMS_2_index() {
        return preferences.getInt(SPINNER_DMS_2, 0);
    }

    public void putSpinnerDMS_2_index(int index) {
        preferences.edit().putInt(SPINNER_DMS_2, index).apply();
    }

    public int getSpinnerDM_1_index() {
        return preferences.getInt(SPINNER_DM_1, 0);
    }

    public void putSpinnerDM_1_index(int index) {
        preferences.edit().putInt(SPINNER_DM_1, index).apply();
    }

    public int getSpinnerDM_2_index() {
        return preferences.getInt(SPINNER_DM_2, 0);
    }

    public void putSpinnerDM_2_index(int index) {
        preferences.edit().putInt(SPINNER_DM_2, index).apply();
    }
}
