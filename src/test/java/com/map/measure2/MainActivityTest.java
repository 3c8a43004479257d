/*
 * Checks that MainActivity sets GlobalValue.startApp on start and lists stored records of any type
 * newest first by timestamp. The older record is inserted first, so the order must come from the
 * query rather than from insertion. Each list item's text begins with the record's name.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.map.measure2.db.RoomMeasureStoreDao;
import com.map.measure2.model.GlobalValue;
import com.map.measure2.model.MeasureType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private RoomMeasureStoreDao stores;

    @Before
    public void setUp() throws Exception {
        stores = TestDatabase.fresh().measureStoreDao();
    }

    @Test
    public void listsSavedMeasurementsNewestFirst() {
        stores.insert(DataLayerTest.store("older walk", 1000, false, MeasureType.WALKING));
        stores.insert(DataLayerTest.store("newer area", 9000, false, MeasureType.AREA));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(GlobalValue.startApp);
        ListView list = activity.findViewById(R.id.measure_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("newer area"));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("older walk"));
    }
}
