package unnamed;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import kotlin.text.StringsKt;

/** Geographic helpers and the summary screen's entry guard. */
public final class GeoUtils {
    private static final double EARTH_RADIUS_METERS = 6371000.0;

    private GeoUtils() {
    }

    /** The entry guard: true once MainActivity has started in this process. */
    public static boolean isAvailable(Activity activity) {
        return AppUtils.isAccessAllowed(activity);
    }

    /** Parses a number with a dot or comma decimal; null when it does not parse. */
    public static Double parseDouble(String text) {
        return text == null ? null : StringsKt.toDoubleOrNull(text.trim().replace(',', '.'));
    }

    /** Haversine distance in metres. */
    public static double distanceMeters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
