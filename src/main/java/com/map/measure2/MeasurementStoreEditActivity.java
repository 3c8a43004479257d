/*
 * Edits the name, description and favourite flag of a stored measurement and writes it back
 * through the Room DAO. onCreate binds the views, keeps the save button and scroll content clear
 * of the system bars, and sends both back press and the toolbar Up arrow through the save button's
 * click handler. It then loads the record whose id comes in the intent's MEASUREMENT_ID extra and
 * fills the form. Walking activities get their own titles, labels and hints, and a read-only
 * generated summary. Saving either updates the existing row or, for a record with the onOff flag
 * set, inserts it as a new row; the screen then closes.
 */
package com.map.measure2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.MeasureStoreFormatter;
import unnamed.ViewUtils;

public class MeasurementStoreEditActivity extends AppCompatActivity {

    /**
     * Default for the id extra: an id equal to this value counts as no record, so nothing is
     * loaded.
     */
    public static final int NO_VALUE = 0;

    public RoomMeasureStoreDao measureStoreDao;
    public MeasureStore measureStore;

    public TextInputEditText nameEditText;
    public TextInputEditText descriptionEditText;
    public TextInputLayout descriptionLayout;

    public TextView nameLabel;
    public TextView descriptionLabel;
    public TextView timeLabel;
    public TextView timeTitle;
    public CheckBox favoriteCheckBox;
    public Button saveButton;
    public NestedScrollView editScrollView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setStatusBarColor(getWindow(), getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_measurement_store_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameEditText = findViewById(R.id.name_edt);
        descriptionEditText = findViewById(R.id.description_edt);
        nameLabel = findViewById(R.id.name_label);
        descriptionLabel = findViewById(R.id.description_label);
        timeTitle = findViewById(R.id.time_title);
        descriptionLayout = findViewById(R.id.description_input_layout);
        timeLabel = findViewById(R.id.time_lbl);
        favoriteCheckBox = findViewById(R.id.favorite_cbx);
        saveButton = findViewById(R.id.save_btn);
        editScrollView = findViewById(R.id.edit_scroll);

        // Captured once, before any insets arrive, so each later pass adds the bar height to the
        // layout's own padding and does not stack it onto padding set by an earlier pass.
        final int paddingBottom = editScrollView.getPaddingBottom();
        final int saveButtonPaddingBottom = saveButton.getPaddingBottom();

        // Lifts the save button above the system bars and pads the scroll view so its last content
        // can scroll past both the button and the bars. For example, original padding 16, button
        // height 56 and bar height 48 give a scroll bottom padding of 16 + 56 + 48 = 120.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.edit_root), new androidx.core.view.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                saveButton.setPadding(
                        saveButton.getPaddingLeft(),
                        saveButton.getPaddingTop(),
                        saveButton.getPaddingRight(),
                        saveButtonPaddingBottom + systemBar.bottom);
                editScrollView.setPadding(
                        editScrollView.getPaddingLeft(),
                        editScrollView.getPaddingTop(),
                        editScrollView.getPaddingRight(),
                        paddingBottom + saveButton.getMeasuredHeight() + systemBar.bottom);
                return insets;
            }
        });

        // The button's measured height is only reliable after layout, so the scroll padding is
        // worked out again from the current root insets each time the button is laid out.
        saveButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                editScrollView.setPadding(
                        editScrollView.getPaddingLeft(),
                        editScrollView.getPaddingTop(),
                        editScrollView.getPaddingRight(),
                        paddingBottom + saveButton.getMeasuredHeight() + ViewCompat.getRootWindowInsets(
                                saveButton.getRootView()).getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            }
        });

        // Back saves instead of just closing, so edits are kept; the click handler calls finish
        // itself.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                saveButton.performClick();
            }
        });

        // Button, back press and Up all end here, so this is the single place where edits are
        // written and the screen is closed.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without a stored measurement, there is nothing to save.
                if (measureStore == null) {
                    finish();
                    return;
                }
                // One timestamp serves both the edit time and, for an inserted record, the record
                // time, so the two match.
                long currentTimeInMillis = System.currentTimeMillis();
                measureStore.setTimeEdited(currentTimeInMillis);
                measureStore.setName(nameEditText.getText().toString());
                // For walking activities the field shows generated text that cannot be edited, so
                // skipping it keeps that display text from replacing the stored description.
                if (measureStore.getMeasureType() != MeasureType.WALKING) {
                    measureStore.setDecription(descriptionEditText.getText().toString());
                }
                measureStore.setFavorite(favoriteCheckBox.isChecked());

                // With onOff set, the record is stamped with the record time and the flag is
                // cleared before the insert, so the stored row has it false; otherwise the
                // existing row is updated in place.
                if (!measureStore.isOnOff()) {
                    measureStoreDao.update(measureStore);
                } else {
                    measureStore.setTimeRecord(new Date(currentTimeInMillis));
                    measureStore.setOnOff(false);
                    measureStoreDao.insert(measureStore);
                }

                finish();
            }
        });

        // Set after the listeners are attached but before the load below; the click handler reads
        // it only when a click happens.
        measureStoreDao = ((MyApplication) getApplication()).database.measureStoreDao();

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields NO_VALUE, so nothing is loaded and measureStore stays null; a
            // save then only closes the screen.
            long measureStoreId = intent.getLongExtra("MEASUREMENT_ID", NO_VALUE);
            if (measureStoreId != NO_VALUE) {
                measureStore = measureStoreDao.load(measureStoreId);
                nameEditText.setText(measureStore.getName());
                // The field shows the formatter's output for the record, not the raw stored
                // description.
                descriptionEditText.setText(MeasureStoreFormatter.describe(this, measureStore));

                favoriteCheckBox.setChecked(measureStore.getFavorite());

                // Full month name, two-digit day, four-digit year, then 12-hour time with an AM/PM
                // marker, with two spaces between the date and the time; the default locale is
                // used.
                String dateFormat = "MMMM dd, yyyy  hh:mm aa";
                timeLabel.setText((new SimpleDateFormat(dateFormat)).format(measureStore.getTimeRecord()));

                // The WALKING type selects the walking-activity strings for the title, label,
                // hint, summary and favourite checkbox; every other type gets the measurement
                // strings.
                boolean isMeasureActivity = measureStore.getMeasureType() == MeasureType.WALKING;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(isMeasureActivity ? R.string.edit_walking_activity : R.string.edit_measurement);
                }
                nameLabel.setText(isMeasureActivity ? R.string.walking_activity_name : R.string.measurement_name);
                nameEditText.setHint(isMeasureActivity ? R.string.walking_activity_name : R.string.measurement_name);
                descriptionLabel.setText(isMeasureActivity ? R.string.walking_activity_summary : R.string.marker_description);
                descriptionEditText.setHint(isMeasureActivity ? R.string.walking_activity_summary : R.string.marker_description);
                timeTitle.setText(R.string.record_time);
                favoriteCheckBox.setText(isMeasureActivity ? R.string.favorite_activity : R.string.favorite_label);
                // A walking activity's summary is generated, so it is read-only
                descriptionEditText.setFocusable(!isMeasureActivity);
                descriptionEditText.setFocusableInTouchMode(!isMeasureActivity);
                descriptionEditText.setClickable(!isMeasureActivity);
                descriptionEditText.setLongClickable(!isMeasureActivity);
                descriptionEditText.setCursorVisible(!isMeasureActivity);
                descriptionEditText.setTextIsSelectable(isMeasureActivity);

                // The null check covers a layout without this wrapper; the clear-text icon is
                // offered only when the description can be edited.
                if (descriptionLayout != null) {
                    descriptionLayout.setEndIconMode(isMeasureActivity ? TextInputLayout.END_ICON_NONE : TextInputLayout.END_ICON_CLEAR_TEXT);
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar Up arrow saves the same way the back press does.
        switch (item.getItemId()) {
            case android.R.id.home:
                saveButton.performClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
