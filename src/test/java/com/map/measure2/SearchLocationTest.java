/*
 * Robolectric tests of the coordinate search screen, reached through MainActivity's coordinates
 * button. Helpers focus and type into a field, pick an input format by spinner position (0 DMS, 1
 * decimal, 2 degrees with decimal minutes, 3 UTM, 4 MGRS), and idle the main looper so posted work
 * runs. They read the result only while the info view is shown and the warning only while it is
 * visible. The tests cover conversions with their go, copy, share and up actions; focus moves
 * between formats; range and parse errors; and that the format and hemisphere choices carry over
 * to a new instance.
 */
package com.map.measure2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.map.measure2.Utils.Utilitys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {

    private SearchLocationActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.coordinates_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();
        // Runs work the screen posted during setup before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(SearchLocationActivity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focus is set before typing because the screen reacts to focus changes, as the decimal
        // field test shows.
        field.requestFocus();
        field.setText(text);
    }

    private static void selectFormat(SearchLocationActivity activity, int index) {
        ((Spinner) activity.findViewById(R.id.coordinate_spinner)).setSelection(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String result(SearchLocationActivity activity) {
        return activity.findViewById(R.id.more_infor_view).getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.coordinate_full)).getText().toString() : null;
    }

    private static String warning(SearchLocationActivity activity) {
        TextView warning = activity.findViewById(R.id.warning_msg_text);
        return warning.getVisibility() == View.VISIBLE ? warning.getText().toString() : null;
    }

    @Test
    public void findPlaceFromDms() {
        SearchLocationActivity activity = open();
        type(activity, R.id.degree_1, "10");
        type(activity, R.id.minute_1, "30");
        type(activity, R.id.second_1, "36");
        type(activity, R.id.degree_2, "106");
        type(activity, R.id.minute_2, "40");
        type(activity, R.id.second_2, "12");

        // 10°30'36" is 10 + 30/60 + 36/3600 = 10.51, and 106°40'12" is 106.67. 36" is 0.6', giving
        // 30.600'. Longitude 106.67 falls in UTM zone floor((106.67 + 180) / 6) + 1 = 48, and
        // latitude 10.51 falls in MGRS band P.
        String[] lines = result(activity).split("\n");
        assertEquals("* lat/lon: 10°30'36.0\"N 106°40'12.0\"E", lines[0]);
        assertEquals("* lat/lon: 10.510000, 106.670000", lines[1]);
        assertEquals("* lat/lon: N 10°30.600' E 106°40.200'", lines[2]);
        assertTrue(lines[3], lines[3].startsWith("* UTM: 48 N "));
        assertTrue(lines[4], lines[4].startsWith("* MGRS: 48P"));

        activity.findViewById(R.id.go_button).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The geo URI carries six decimals both as the position and as the query.
        assertEquals("geo:10.510000,106.670000?q=10.510000,106.670000", view.getData().toString());

        activity.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) activity.findViewById(R.id.coordinate_full)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps a send intent in a chooser; its text is the full result.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("* lat/lon: 10°30'"));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherFormatsAndHemispheres() throws Exception {
        SearchLocationActivity activity = open();
        selectFormat(activity, 1);
        // A "lat, lon" entry in the combined field is split into the two single fields.
        type(activity, R.id.lat_long_input, "10.5, -20.25");
        assertEquals("10.5", ((EditText) activity.findViewById(R.id.lat_input)).getText().toString());
        assertEquals("-20.25", ((EditText) activity.findViewById(R.id.long_input)).getText().toString());
        assertTrue(result(activity).contains("* lat/lon: 10.500000, -20.250000"));
        // Editing one single field refreshes the result. Negative latitude shows S and negative
        // longitude shows W, and 20.25° is 20°15'.
        type(activity, R.id.lat_input, "-33.5");
        assertTrue(result(activity).contains("* lat/lon: S 33°30.000' W 20°15.000'"));

        selectFormat(activity, 2);
        assertEquals("", ((EditText) activity.findViewById(R.id.lat_input)).getText().toString());
        ((Spinner) activity.findViewById(R.id.spinner_toado_1_format_3)).setSelection(1);
        type(activity, R.id.degree_1_format_3, "10");
        type(activity, R.id.minute_1_format_3, "30");
        type(activity, R.id.degree_2_format_3, "106");
        type(activity, R.id.minute_2_format_3, "40.2");
        assertTrue(result(activity).contains("* lat/lon: -10.500000, 106.670000"));

        // UTM text made by Utilitys for the same point is fed back in, so the parse must return
        // the original position.
        String utm = Utilitys.getFormattedLocationInDegree(activity, 10.51, 106.67, true, 3);
        selectFormat(activity, 3);
        type(activity, R.id.utm_edit_text, utm);
        assertTrue(result(activity).contains("* lat/lon: 10.510000, 106.670000"));
        type(activity, R.id.utm_edit_text, "not a grid");
        assertEquals(null, result(activity));

        selectFormat(activity, 4);
        // Only the first five decimals of the MGRS round trip are checked.
        type(activity, R.id.mgrs_edit_text, Utilitys.getFormattedLocationInDegree(activity, -33.86, 151.21, true, 4));
        assertTrue(result(activity).contains("* lat/lon: -33.86000"));
    }

    @Test
    public void movingBetweenDecimalFieldsThenSwitchingFormat() {
        SearchLocationActivity activity = open();
        selectFormat(activity, 1);
        type(activity, R.id.lat_input, "-8.8383");
        type(activity, R.id.long_input, "13.2344");
        // Moving focus to the combined field rebuilds it from the two single fields joined by ",
        // ".
        activity.findViewById(R.id.lat_long_input).requestFocus();
        assertEquals("-8.8383, 13.2344", ((EditText) activity.findViewById(R.id.lat_long_input)).getText().toString());
        selectFormat(activity, 3);
        // Selecting a format moves focus to its first input field.
        assertTrue(activity.findViewById(R.id.utm_edit_text).hasFocus());
        selectFormat(activity, 0);
        assertTrue(activity.findViewById(R.id.degree_1).hasFocus());

        // A decimal "0, 0" hides the full text; the next format shows it again.
        selectFormat(activity, 1);
        type(activity, R.id.lat_long_input, "0, 0");
        selectFormat(activity, 0);
        type(activity, R.id.degree_1, "10");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinate_full).getVisibility());
    }

    @Test
    public void rangeChecksAndUnusableInput() {
        SearchLocationActivity activity = open();
        // Go with no input shows the input_data_error toast.
        activity.findViewById(R.id.go_button).performClick();
        assertEquals(activity.getString(R.string.input_data_error), ShadowToast.getTextOfLatestToast());

        ((Spinner) activity.findViewById(R.id.spinner_toado_2)).setSelection(1);
        type(activity, R.id.degree_1, "10");
        type(activity, R.id.degree_2, "20");
        assertTrue(result(activity).contains("10°00'00.0\"N 20°00'00.0\"W"));
        // Minutes of 60, seconds of 60 and a latitude of 91 each hide the result and show the fill
        // message. Each field is then set back to 1, so the next case starts from valid input.
        // That leaves 1°01'00" N and 20°00'01" W.
        for (int[] bad : new int[][]{{R.id.minute_1, 60}, {R.id.second_2, 60}, {R.id.degree_1, 91}}) {
            type(activity, bad[0], String.valueOf(bad[1]));
            assertEquals(null, result(activity));
            assertEquals(activity.getString(R.string.fill_coordinate_msg), warning(activity));
            type(activity, bad[0], "1");
        }
        assertTrue(result(activity).contains("1°01'00.0\"N 20°00'01.0\"W"));
        // Non-numeric text hides the result.
        type(activity, R.id.degree_1, "1x");
        assertEquals(null, result(activity));

        selectFormat(activity, 3);
        // This UTM text with a northing of 0 shows the UTM/MGRS warning.
        type(activity, R.id.utm_edit_text, "31 N 166021 0");
        assertEquals(activity.getString(R.string.fill_coordinate_utm_mgrs_msg), warning(activity));
    }

    @Test
    public void formatAndHemispheresAreRemembered() {
        SearchLocationActivity activity = open();
        selectFormat(activity, 3);
        ((Spinner) activity.findViewById(R.id.spinner_toado_1)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_toado_2_format_3)).setSelection(1);
        // Lets the saved choices be written before a second instance reads them.
        shadowOf(Looper.getMainLooper()).idle();

        // The second instance is built without an intent, so everything it shows comes from the
        // remembered values.
        ActivityController<SearchLocationActivity> again = Robolectric.buildActivity(SearchLocationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SearchLocationActivity reopened = again.get();
        assertEquals(3, ((Spinner) reopened.findViewById(R.id.coordinate_spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.coordinate_input_utm_view).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.coordinate_input_dms_view).getVisibility());
        // The two spinners changed earlier come back at position 1 and the untouched ones at 0.
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.spinner_toado_1)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) reopened.findViewById(R.id.spinner_toado_2)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) reopened.findViewById(R.id.spinner_toado_1_format_3)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.spinner_toado_2_format_3)).getSelectedItemPosition());
    }
}
