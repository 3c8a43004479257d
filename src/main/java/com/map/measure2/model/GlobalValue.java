/*
 * Holds app-wide mutable static state, such as map positions, zoom level, search bounds, page
 * indexes, addresses and flags, which other code reads and writes directly with no
 * synchronization. Each value lasts as long as the process, and a new process starts again from
 * these initializers.
 */
package com.map.measure2.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class GlobalValue {
    public static final String REVIEW = "REVIEW";

    public static int mLatitudeCenterScreen = 0;
    public static int mLongtitudeCenterScreen = 0;

    public static String APP_PREFERENCES = "com.map.measure2";
    public static double mLatitude = 0, mLongtitude = 0;
    public static int ramSize = 512;
    public static boolean isReview = false;
    public static final String headerStringSaveFile2 = "Measurement_";
    public static final String headerStringSaveFile = "MapsMeasure_";
    public static int questionIndexGoto = 0;
    public static int pageIndexGoto = 0;
    public static int numberPage;

    /**
     * latLngCenterSearch, latLngBoundToSearch and uriPhoto have no initializer and stay null until
     * assigned, so readers must check them before use.
     */
    public static LatLng latLngCenterSearch;
    public static LatLngBounds.Builder latLngBoundToSearch;
    public static float zomLeverCurrent = 13;
    /**
     * Both points start at (0, 0), which is also a real coordinate, so a value that was never set
     * can't be told apart from that position by its value alone.
     */
    public static LatLng pointMyLocation = new LatLng(0, 0);
    public static LatLng pointCenterScreen = new LatLng(0, 0);

    public static String kmRicRac = "";

    public static String wiki_app_id = "com.dictionary.aard.pro";

    public static Uri uriPhoto;

    public static String end_address = "";

    public static String start_address = "";

    public static String cityName = "";

    public static boolean startApp;
}
