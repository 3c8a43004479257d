package unnamed;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.ResolvableApiException;
import com.map.measure2.MeasurementWalkingActivity;
import com.map.measure2.R;

/**
 * The location-settings check: location on starts the walk (or only recentres the map); location
 * off asks the user to turn it on through the settings screen where it can, else shows the alert.
 */
public final class LocationSettingsListener implements TaskHandle.SuccessListener, FailureListener {
    private final MeasurementWalkingActivity activity;
    private final boolean isWalkingStart;

    public LocationSettingsListener(MeasurementWalkingActivity activity, boolean isWalkingStart) {
        this.activity = activity;
        this.isWalkingStart = isWalkingStart;
    }

    @Override
    public void onSuccess(Object result) {
        if (isWalkingStart) {
            activity.startPending = false;
            activity.startWalk();
        } else {
            activity.moveToMyLocation();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            activity.locationSettingsLauncher.launch(
                    new IntentSenderRequest.Builder(((ResolvableApiException) e).getResolution()).build());
        } else {
            if (isWalkingStart) {
                activity.startPending = false;
            }
            AppUtils.showAlert(activity, activity.getString(R.string.walking_location_service_disabled), false);
        }
    }
}
