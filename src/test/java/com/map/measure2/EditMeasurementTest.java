/*
 * Robolectric tests of the measurement edit screen, opened through the same intent MainActivity
 * starts when its first row is tapped or long-pressed. A walk shows a generated, read-only summary
 * in place of its description and keeps the stored description on save. Other types show and save
 * an editable description. Saving happens through the save button, back and up, and the tests
 * check that a screen opened without a record saves nothing. A final test applies the same window
 * insets twice and checks the save button's padding.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.model.MeasureStore;
import com.map.measure2.model.MeasureType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class EditMeasurementTest {
    private RoomMeasureStoreDao stores;

    @Before
    public void setUp() throws Exception {
        stores = TestDatabase.fresh().measureStoreDao();
    }

    /** Opens the edit screen as MainActivity does for the first row, by a tap or a long press. */
    private MeasurementStoreEditActivity openFromMain(boolean longPress) {
        // With one stored record, row 0 of the list is that record.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.measure_list);
        if (longPress) {
            // The long-press path calls the list's item long-click listener directly with a null
            // view at position 0.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        } else {
            list.performItemClick(null, 0, 0);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MeasurementStoreEditActivity.class.getName(), intent.getComponent().getClassName());
        // Building the edit screen from the captured intent gives it the same extras the real flow
        // passes.
        return Robolectric.buildActivity(MeasurementStoreEditActivity.class, intent).setup().get();
    }

    @Test
    public void editSavedWalk() {
        MeasureStore walk = DataLayerTest.store("morning walk", 1000, false, MeasureType.WALKING);
        walk.setMoveDistance(2000.0);
        walk.setDuration(1200000L);
        long id = stores.insert(walk);

        MeasurementStoreEditActivity edit = openFromMain(true);
        // Built from the stored values: 2000 m shows as 2.00 km, and 1,200,000 ms shows as 20:00.
        // The pace is 20 minutes over 2 km, giving 10'00" per km.
        assertEquals("Distance: 2.00 km\nTime: 20:00\nPace: 10'00\"", edit.descriptionEditText.getText().toString());
        // The summary can be selected and copied but not edited, and the end icon is removed.
        assertFalse(edit.descriptionEditText.isCursorVisible());
        assertEquals(TextInputLayout.END_ICON_NONE, edit.descriptionLayout.getEndIconMode());
        assertTrue(edit.descriptionEditText.isTextSelectable());
        assertEquals(edit.getString(R.string.walking_activity_name), edit.nameLabel.getText().toString());

        edit.nameEditText.setText("evening walk");
        ((CheckBox) edit.findViewById(R.id.favorite_cbx)).setChecked(true);
        // Saving updates the existing row rather than adding one.
        edit.saveButton.performClick();

        assertTrue(edit.isFinishing());
        MeasureStore saved = stores.load(id);
        assertEquals("evening walk", saved.getName());
        assertTrue(saved.getFavorite());
        // The shown summary is not written over the stored description.
        assertEquals("about morning walk", saved.getDecription());
        assertEquals(1, stores.loadAll().size());
    }

    @Test
    public void otherMeasurementKeepsTypedDescriptionAndBackAndUpSave() {
        long id = stores.insert(DataLayerTest.store("field", 1000, false, MeasureType.AREA));
        MeasurementStoreEditActivity edit = openFromMain(false);
        assertEquals("about field", edit.descriptionEditText.getText().toString());
        assertEquals(edit.getString(R.string.marker_description), ((TextView) edit.findViewById(R.id.description_label)).getText().toString());

        edit.descriptionEditText.setText("north field");
        // Back both saves the typed description and finishes.
        edit.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(edit.isFinishing());
        assertEquals("north field", stores.load(id).getDecription());

        edit = openFromMain(true);
        edit.nameEditText.setText("south field");
        // The home item, that is up, also saves before finishing.
        edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(edit.isFinishing());
        assertEquals("south field", stores.load(id).getName());
    }

    @Test
    public void openedWithoutAMeasurementSavesNothing() {
        stores.insert(DataLayerTest.store("field", 1000, false, MeasureType.AREA));
        // Without a record in the intent, saving finishes the screen and leaves the stored row
        // untouched.
        MeasurementStoreEditActivity edit = Robolectric.buildActivity(MeasurementStoreEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeasurementStoreEditActivity.class)).setup().get();
        edit.saveButton.performClick();
        assertTrue(edit.isFinishing());
        assertEquals("field", stores.loadAll().get(0).getName());
        assertEquals(1, stores.loadAll().size());
    }

    @Test
    public void repeatedInsetsDoNotStackTheSaveButtonPadding() {
        stores.insert(DataLayerTest.store("field", 1000, false, MeasureType.AREA));
        MeasurementStoreEditActivity edit = openFromMain(false);
        View root = edit.findViewById(R.id.edit_root);
        // A 24-pixel bottom system-bar inset is dispatched twice. The padding after the second
        // dispatch must equal the padding after the first.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, 24)).build();
        ViewCompat.dispatchApplyWindowInsets(root, insets);
        int padding = edit.saveButton.getPaddingBottom();
        ViewCompat.dispatchApplyWindowInsets(root, insets);
        assertEquals(padding, edit.saveButton.getPaddingBottom());
    }
}
