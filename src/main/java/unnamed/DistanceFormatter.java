package unnamed;

import android.content.Context;

import com.map.measure2.R;
import com.map.measure2.model.MeasureUnit;
import com.map.measure2.model.MySharedPreferences;

/** A distance in metres, shown in the unit of the settings: m or km, else miles. */
public final class DistanceFormatter {
    public static final double METERS_PER_MILE = 1609.344;

    private DistanceFormatter() {
    }

    public static boolean isMetric(Context context) {
        return MySharedPreferences.getInstance(context).getMeasureUnitEnum() == MeasureUnit.METRIC;
    }

    /** Metres in the settings' unit of distance: a kilometre, else a mile. */
    public static double unitMeters(Context context) {
        return isMetric(context) ? 1000.0 : METERS_PER_MILE;
    }

    public static String format(Context context, double meters) {
        if (!isMetric(context)) {
            return context.getString(R.string.dist_mile_format, meters / METERS_PER_MILE);
        }
        return meters < 1000 ? context.getString(R.string.dist_meter_format, meters)
                : context.getString(R.string.dist_km_format, meters / 1000.0);
    }
}
