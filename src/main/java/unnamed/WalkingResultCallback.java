/*
 * Serves both as an activity-result callback and as a task success listener. The code picks the
 * branch in onActivityResult only; onSuccess ignores the code and just centres the map on a
 * non-null location.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.map.measure2.MeasurementWalkingActivity;

/**
 * Answers for the walking screen: 0 the notification permission (granted starts the walk, denied
 * shows the rationale), 1 the location-settings screen (as onActivityResult request 100), 2 the
 * last known location (the camera moves there).
 */
@SuppressWarnings("rawtypes")
public final class WalkingResultCallback implements ActivityResultCallback, TaskHandle.SuccessListener {
    private final MeasurementWalkingActivity activity;
    private final int code;

    public WalkingResultCallback(MeasurementWalkingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onActivityResult(Object result) {
        if (code == 0) {
            // Boolean.TRUE.equals treats null, or any result that is not a Boolean, as a denial.
            if (Boolean.TRUE.equals(result)) {
                WalkingClickListener.startOrResume(activity);
            } else {
                activity.showNotificationRationale();
            }
        } else {
            // Every code other than 0 takes this branch, so that launcher's result must be an
            // ActivityResult or the cast fails.
            ActivityResult answer = (ActivityResult) result;
            // Forwarded as request code 100 so the activity's onActivityResult handles it like
            // that request.
            activity.onActivityResult(100, answer.getResultCode(), answer.getData());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null location, such as when none is known yet, or a map that is not ready leaves the
        // camera where it is.
        if (result != null && activity.googleMap != null) {
            Location location = (Location) result;
            // Zoom 18 frames the spot closely, at street level.
            activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 18f));
        }
    }
}
