// Stand-in for Google Play services location (a device service that cannot run here): it hands on
// to Android's LocationManager, so the positions a run sets are the ones the app records.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/** A failure the user can resolve through the screen its PendingIntent opens. */
public class ResolvableApiException extends Exception {
    private final PendingIntent resolution;

    public ResolvableApiException(PendingIntent resolution) {
        super("RESOLUTION_REQUIRED");
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
