/*
 * Converts coordinates between notations. Hemisphere-lettered degree text becomes signed decimal
 * degrees. Decimal degrees become DMS, degrees and decimal minutes, decimal, UTM or MGRS text. UTM
 * and MGRS text become latitude and longitude again through mil.nga. The class also holds range
 * checks for typed values and toast, keyboard and share helpers, all static and without state.
 */
package com.map.measure2.Utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.map.measure2.model.CoordinateFormat;

import java.util.ArrayList;
import java.util.Locale;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;
import mil.nga.mgrs.utm.UTM;

/**
 * Coordinate conversions (DMS, decimal, degrees and minutes; UTM and MGRS through mil.nga.mgrs),
 * range checks, and small screen helpers.
 */
public class Utilitys {

    /**
     * Both bounds are inclusive, so -90 and 90 pass.
     */
    public static boolean checkLatitude(double latitude) {
        return latitude >= -90 && latitude <= 90;
    }

    public static boolean checkLongitude(double longitude) {
        return longitude >= -180 && longitude <= 180;
    }

    /**
     * The string overloads parse with Double.parseDouble, which throws NumberFormatException on
     * text that is not a number.
     */
    public static boolean checkLatitude(String degrees) {
        return checkLatitude(Double.parseDouble(degrees));
    }

    public static boolean checkLongitude(String degrees) {
        return checkLongitude(Double.parseDouble(degrees));
    }

    /** Minutes of a degree: from 0 up to, not including, 60. */
    public static boolean checkMinute(String minutes) {
        double value = Double.parseDouble(minutes);
        return value >= 0 && value < 60;
    }

    /**
     * Seconds follow the same rule as minutes: from 0 up to, but not including, 60.
     */
    public static boolean checkSecond(String seconds) {
        return checkMinute(seconds);
    }

    /**
     * Reads "N 10 30" and "E 106 40" (a hemisphere letter, degrees, minutes and optional seconds)
     * into signed decimal degrees: [latitude, longitude]. S and W are negative.
     */
    public static ArrayList<Double> convertGPSPointToDecimal(String latitude, String longitude) {
        // The order is always latitude first, then longitude.
        ArrayList<Double> result = new ArrayList<>();
        result.add(toDecimal(latitude));
        result.add(toDecimal(longitude));
        return result;
    }

    private static double toDecimal(String point) {
        // Runs of whitespace split the text. The first token is the hemisphere letter, and each
        // later token is divided by 60 to the power of its place minus one. For example, "W 106 40
        // 30" gives 106 + 40/60 + 30/3600 = 106.675, then -106.675.
        String[] parts = point.trim().split("\\s+");
        double value = 0;
        for (int i = 1; i < parts.length; i++) {
            value += Double.parseDouble(parts[i]) / Math.pow(60, i - 1);
        }
        // Any first token other than S or W, in either case, leaves the value positive.
        return parts[0].equalsIgnoreCase("S") || parts[0].equalsIgnoreCase("W") ? -value : value;
    }

    /**
     * The point in one CoordinateFormat (its value picks it); gridFormat is true for the UTM and
     * MGRS formats, which are written by mil.nga.mgrs.
     */
    public static String getFormattedLocationInDegree(Context context, double latitude, double longitude,
                                                      boolean gridFormat, int format) {
        // The point is built with the longitude first and the latitude second.
        Point point = Point.point(longitude, latitude);
        // LAT_LON_DECIMAL and any value without a case of its own fall through to the six-decimal
        // text.
        switch (CoordinateFormat.convert(format)) {
            case LAT_LON_DMS:
                return dms(latitude, "N", "S") + " " + dms(longitude, "E", "W");
            case LAT_LON_DDMM:
                return ddmm(latitude, "N", "S") + " " + ddmm(longitude, "E", "W");
            case UTM:
                return UTM.from(point).toString();
            case MGRS:
                return MGRS.from(point).toString();
            case LAT_LON_DECIMAL:
            default:
                // Locale.US keeps a dot as the decimal separator on every device.
                return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
        }
    }

    private static String dms(double value, String positive, String negative) {
        // The value is rounded once to tenths of a second and split with integer arithmetic, so
        // 59.96" carries into the minutes instead of printing 60.0. For example, 10.5125 gives
        // 378450, which splits into 10°, 630 % 60 = 30', and 450/10 = 45.0", so the text is
        // 10°30'45.0"N.
        long tenthsOfSecond = Math.round(Math.abs(value) * 36000);
        return String.format(Locale.US, "%d°%02d'%04.1f\"%s", tenthsOfSecond / 36000, tenthsOfSecond / 600 % 60,
                tenthsOfSecond % 600 / 10.0, value < 0 ? negative : positive);
    }

    private static String ddmm(double value, String positive, String negative) {
        // The value is rounded to thousandths of a minute: 10.5125 gives 630750, which is 10° and
        // 30750/1000 = 30.750', so the text is "N 10°30.750'". Here the letter comes first, unlike
        // in DMS.
        long thousandthsOfMinute = Math.round(Math.abs(value) * 60000);
        return String.format(Locale.US, "%s %d°%06.3f'", value < 0 ? negative : positive,
                thousandthsOfMinute / 60000, thousandthsOfMinute % 60000 / 1000.0);
    }

    /** "48 N 686261 1163002" to [latitude, longitude]; throws when the text does not parse. */
    public static double[] latLonFromUtm(String utm) throws Exception {
        // Parse failures from UTM.parse reach the caller through the throws clause.
        Point point = UTM.parse(utm).toPoint();
        return new double[]{point.getLatitude(), point.getLongitude()};
    }

    /**
     * MGRS text is turned into [latitude, longitude] the same way as UTM text.
     */
    public static double[] latLonFromMgrs(String mgrs) throws Exception {
        Point point = MGRS.parse(mgrs).toPoint();
        return new double[]{point.getLatitude(), point.getLongitude()};
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden from the window that holds the given view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void shareLocation(Context context, String text) {
        // A plain-text send intent goes through the system chooser with no title.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
