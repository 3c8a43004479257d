/*
 * A tap disables save, builds a WALKING measure store named from the current date and time, and
 * copies in the session id, distance and duration the summary activity holds. It then passes the
 * store, the app database's DAOs and the buttons to the activity's saveWalkingSession.
 */
package unnamed;

import android.view.View;

import com.map.measure2.MyApplication;
import com.map.measure2.R;
import com.map.measure2.WalkingSummaryActivity;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Case 5: saves the summary's walk as one WALKING measurement. */
public final class SaveClickListener implements View.OnClickListener {
    private final WalkingSummaryActivity activity;
    private final View saveButton;
    private final View startNewButton;

    public SaveClickListener(int code, WalkingSummaryActivity activity, View saveButton, View startNewButton) {
        this.activity = activity;
        this.saveButton = saveButton;
        this.startNewButton = startNewButton;
    }

    @Override
    public void onClick(View v) {
        // Disabled before any work so that repeated taps cannot build and submit a second store
        // for the same walk.
        saveButton.setEnabled(false);
        Date now = new Date();
        // The name uses the locale's medium date and short time. The coordinate list starts empty
        // because route points are not added to this object here.
        MeasureStore store = new MeasureStore(
                activity.getString(R.string.walk_name_format, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(now)),
                new ArrayList<>(), now, null, false, MeasureType.WALKING);
        store.setUniqueId(activity.walkingSessionUniqueId);
        store.setMoveDistance(activity.distanceValue);
        store.setDuration(activity.durationMillis);
        MyApplication app = (MyApplication) activity.getApplication();
        // The buttons travel on in SaveButtons so that the save path can reach them afterwards.
        activity.saveWalkingSession(app.database.measureStoreDao(), app.database.coordinateCacheDao(), store,
                new SaveButtons(activity, saveButton, startNewButton));
    }
}
