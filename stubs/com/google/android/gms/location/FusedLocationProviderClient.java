// Stand-in for Google Play services location (a device service that cannot run here): it hands on
// to Android's LocationManager, so the positions a run sets are the ones the app records.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import unnamed.TaskHandle;
import unnamed.TaskHandleImpl;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Completes with the GPS provider's last known location, or null. */
    public TaskHandle getLastLocation() {
        TaskHandleImpl task = new TaskHandleImpl();
        task.setResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        return task;
    }

    public void requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, listener, looper);
    }

    public void removeLocationUpdates(LocationListener listener) {
        locationManager.removeUpdates(listener);
    }
}
