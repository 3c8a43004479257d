/*
 * Shows the saved measurements, newest first, and opens the other screens. onCreate marks the app
 * as started, then wires the three buttons and the list's click and long-click listeners. Each
 * onResume reloads the stores from the Room database and rebuilds the adapter's rows in the same
 * order, so a list position indexes measureStores directly. open picks the target screen and, for
 * a walk's summary, packs the stored walk and its route into the intent extras.
 */
package com.map.measure2;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.location.LocationManagerCompat;

import com.map.measure2.model.CoordinateCache;
import com.map.measure2.model.GlobalValue;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DistanceFormatter;

/**
 * The start screen: the saved measurements, newest first, and the entries to the other screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Replaced on each onResume by the DAO's newest-first list; the adapter rows are built from it
     * in the same order.
     */
    public List<MeasureStore> measureStores = new ArrayList<>();
    public ListView measureListView;
    public TextView emptyText;

    /**
     * False when the system has no LocationManager; otherwise LocationManagerCompat reports
     * whether location is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is built, so the entry guard that AppUtils.isAccessAllowed checks
        // sees the app as started in this process.
        GlobalValue.startApp = true;
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        measureListView = findViewById(R.id.measure_list);
        emptyText = findViewById(R.id.empty_txt);
        // The empty text takes the list's place whenever the adapter has no rows, for example
        // before the first save.
        measureListView.setEmptyView(emptyText);
        findViewById(R.id.walking_btn).setOnClickListener(v -> startActivity(new Intent(this, MeasurementWalkingActivity.class)));
        findViewById(R.id.statistics_btn).setOnClickListener(v -> startActivity(new Intent(this, WalkingStatisticsActivity.class)));
        findViewById(R.id.coordinates_btn).setOnClickListener(v -> startActivity(new Intent(this, SearchLocationActivity.class)));
        // The position indexes measureStores because onResume builds the rows from that same list.
        measureListView.setOnItemClickListener((parent, view, position, id) -> open(measureStores.get(position), false));
        measureListView.setOnItemLongClickListener((parent, view, position, id) -> {
            open(measureStores.get(position), true);
            return true;
        });
    }

    /** A tap opens a walk's summary and any other measurement's edit screen; a long press edits. */
    public void open(MeasureStore store, boolean edit) {
        // Only a plain tap on a WALKING store goes to the summary; a long press on any store, and
        // a tap on any other type, opens the edit screen.
        Class<?> screen = !edit && store.getMeasureType() == MeasureType.WALKING
                ? WalkingSummaryActivity.class : MeasurementStoreEditActivity.class;
        Intent intent = new Intent(this, screen).putExtra("MEASUREMENT_ID", store.getId());
        if (screen == WalkingSummaryActivity.class) {
            // The summary reads a walk's values from its extras, as the walking screen hands them over.
            double meters = store.getMoveDistance() == null ? 0 : store.getMoveDistance();
            ArrayList<String> route = new ArrayList<>();
            // The route is read from the coordinate cache by the store's id, and each point is
            // written as "latitude&longitude".
            for (CoordinateCache point : ((MyApplication) getApplication()).database.coordinateCacheDao().getByMeasureId(store.getId())) {
                route.add(point.getLatitude() + "&" + point.getLongitude());
            }
            // DISTANCE is text in the settings' unit, DISTANCE_VALUE the raw metres; a null
            // duration is sent as 0.
            intent.putStringArrayListExtra("LIST_COORDINATES", route)
                    .putExtra("DISTANCE", DistanceFormatter.format(this, meters))
                    .putExtra("DISTANCE_VALUE", meters)
                    .putExtra("DURATION_VALUE", store.getDuration() == null ? 0L : store.getDuration())
                    .putExtra("WALKING_SESSION_UNIQUE_ID", store.getUniqueId());
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so saves and edits made on other screens show when the user
        // comes back.
        measureStores = ((MyApplication) getApplication()).database.measureStoreDao().loadAllByTimeDesc();
        List<String> rows = new ArrayList<>();
        // Medium date and short time in the device's locale.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        for (MeasureStore store : measureStores) {
            // A store without a record time shows an empty time.
            String time = store.getTimeRecord() == null ? "" : dateFormat.format(store.getTimeRecord());
            // Each row has two lines: the name, then the type and the time.
            rows.add(store.getName() + "\n" + store.getMeasureType() + "  " + time);
        }
        measureListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
