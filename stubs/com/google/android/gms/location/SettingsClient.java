// Stand-in for Google Play services location (a device service that cannot run here): it hands on
// to Android's LocationManager, so the positions a run sets are the ones the app records.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.api.ResolvableApiException;

import unnamed.TaskHandle;
import unnamed.TaskHandleImpl;

public class SettingsClient {
    private final Context context;

    public SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Succeeds when location is on; otherwise fails with a resolvable exception whose resolution
     * opens the location settings.
     */
    public TaskHandle checkLocationSettings(LocationSettingsRequest request) {
        TaskHandleImpl task = new TaskHandleImpl();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (LocationManagerCompat.isLocationEnabled(manager)) {
            task.setResult(request);
        } else {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            task.setException(new ResolvableApiException(
                    PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE)));
        }
        return task;
    }
}
