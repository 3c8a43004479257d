package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.map.measure2.MainActivity;
import com.map.measure2.MeasurementWalkingActivity;
import com.map.measure2.WalkingStatisticsActivity;
import com.map.measure2.model.MapType;
import com.map.measure2.model.MySharedPreferences;

/**
 * The walking screen's buttons: 0 map type, 1 my location, 2 statistics, 3 history, 4 start or
 * pause, 5 finish.
 */
public final class WalkingClickListener implements View.OnClickListener {
    private final MeasurementWalkingActivity activity;
    private final int code;

    public WalkingClickListener(MeasurementWalkingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /** The map type after the given one, in declaration order, wrapping round. */
    private static MapType next(MapType type) {
        MapType[] types = MapType.values();
        return types[(type.ordinal() + 1) % types.length];
    }

    /** Moves the saved walking map type to the next one and applies it to the map, if any. */
    static void switchMapType(Context context, GoogleMap map) {
        MySharedPreferences prefs = MySharedPreferences.getInstance(context);
        MapType type = next(prefs.getWalkingMapType());
        prefs.putWalkingMapType(type);
        if (map != null) {
            map.setMapType(type.getValue());
        }
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                switchMapType(activity, activity.googleMap);
                break;
            case 1:
                activity.moveToMyLocation();
                break;
            case 2:
                activity.startActivity(new Intent(activity, WalkingStatisticsActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, MainActivity.class));
                break;
            case 4:
                if (activity.isRunning) {
                    activity.pauseHandler.post(activity.pauseTask);
                } else if (activity.notificationsDenied && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The answer (WalkingResultCallback 0) goes on to the start or the rationale.
                    activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    startOrResume(activity);
                }
                break;
            default:
                if (activity.serviceConnection.service != null) {
                    activity.serviceConnection.service.stop();
                }
                activity.saveWalk();
                break;
        }
    }

    /** A walk with no fixes yet is a new one: the service forgets the last walk first. */
    static void startOrResume(MeasurementWalkingActivity activity) {
        if (activity.locations.isEmpty() && activity.serviceConnection.service != null) {
            activity.serviceConnection.service.clear();
        }
        activity.startWalk();
    }
}
