package unnamed;

import android.content.Context;

import com.map.measure2.R;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;

/** The description shown for a saved measurement. */
public final class MeasureStoreFormatter {
    private MeasureStoreFormatter() {
    }

    /** A walk's summary (distance, time and pace) from its stored values; otherwise its stored text. */
    public static String describe(Context context, MeasureStore store) {
        if (store.getMeasureType() != MeasureType.WALKING) {
            return store.getDecription();
        }
        double meters = store.getMoveDistance() == null ? 0 : store.getMoveDistance();
        long millis = store.getDuration() == null ? 0 : store.getDuration();
        return context.getString(R.string.distance) + ": " + DistanceFormatter.format(context, meters) + "\n"
                + context.getString(R.string.time) + ": " + Formatters.formatDuration(millis) + "\n"
                + context.getString(R.string.pace) + ": " + Formatters.formatPace(context, meters, millis);
    }
}
