package unnamed;

import android.content.Context;

import com.map.measure2.R;

import java.util.Locale;

/** Walk values from a distance in metres and a duration in milliseconds. */
public final class Formatters {
    /** Kilocalories a minute of walking: MET 3.5 for a 70 kg walker. */
    public static final double KCAL_PER_MINUTE = 3.5 * 70 / 60.0;

    private Formatters() {
    }

    /** mm:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Minutes and seconds per km (per mile outside metric). */
    public static String formatPace(Context context, double meters, long millis) {
        if (meters <= 0 || millis <= 0) {
            return "--'--\"";
        }
        long paceSeconds = Math.round(millis / 1000.0 / (meters / DistanceFormatter.unitMeters(context)));
        return context.getString(R.string.pace_format, (int) (paceSeconds / 60), (int) (paceSeconds % 60));
    }

    /** Average speed in km/h (mph outside metric); 0 without time. */
    public static double speed(Context context, double meters, long millis) {
        double hours = millis / 3600000.0;
        return hours > 0 ? meters / DistanceFormatter.unitMeters(context) / hours : 0.0;
    }

    public static String formatSpeed(Context context, double meters, long millis) {
        return context.getString(R.string.speed_format, speed(context, meters, millis),
                context.getString(DistanceFormatter.isMetric(context) ? R.string.unit_kmh : R.string.unit_mph));
    }

    public static String formatCalories(long millis) {
        return String.valueOf(Math.round(Math.max(0, millis) / 60000.0 * KCAL_PER_MINUTE));
    }
}
