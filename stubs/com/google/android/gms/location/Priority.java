// Stand-in for Google Play services location (a device service that cannot run here): it hands on
// to Android's LocationManager, so the positions a run sets are the ones the app records.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private Priority() {
    }
}
