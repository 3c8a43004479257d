/*
 * Lets the user type a coordinate in one of five formats (DMS, decimal, DM, UTM, MGRS), shows it
 * converted into all five, and hands it to search, share or copy. A mode spinner shows one input
 * group at a time. Text and hemisphere listeners reparse that group on every edit into the shared
 * lat and lng fields and fill coordinateFullText. The Go button and the keyboard search action
 * both read lat and lng, which are reset to 0 on each mode change and each reparse, so 0,0 means
 * "no input". onCreate must find every view and build the field arrays before switchInputView and
 * initSearchOption iterate them.
 */
package com.map.measure2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.map.measure2.Utils.DLog;
import com.map.measure2.Utils.Utilitys;
import com.map.measure2.model.MySharedPreferences;

import java.util.ArrayList;

import unnamed.BaseActivity;

public class SearchLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * getClass().toString() yields the "class " prefix plus the full name, e.g. "class
     * com.map.measure2.SearchLocationActivity", used as the log tag.
     */
    private final String TAG = getClass().toString();
    protected String locationName = "";

    private Context context;
    private LinearLayout rootView;
    private Toolbar toolbar;
    private Button shareBtn;
    private Button copyBtn;
    private Button goBtn;
    private ImageView history;
    private TextView coordinateFullText;
    private TextView warningMsgText;

    private ScrollView scrollView;
    private EditText lat_long_input;
    private EditText lat_input;
    private EditText long_input;
    private EditText degree_1;
    private EditText degree_2;
    private EditText minute_1;
    private EditText minute_2;
    private EditText second_1;
    private EditText second_2;
    private EditText degree_1_format_3;
    private EditText degree_2_format_3;
    private EditText minute_1_format_3;
    private EditText minute_2_format_3;
    private EditText utm_edit_text;
    private EditText mgrs_edit_text;

    /**
     * All fifteen input fields of every mode; switchInputView clears them all and initSearchOption
     * gives each the search-key handler.
     */
    private EditText[] input_edittext_array;
    /**
     * Decimal group: the combined "lat, lon" field plus the separate latitude and longitude
     * fields, kept in sync by one shared watcher.
     */
    private EditText[] input_edittext_array_1;
    /**
     * DMS group; only used to check whether every field is blank and to attach the recompute
     * watcher, so its order does not matter.
     */
    private EditText[] input_edittext_array_2;
    /**
     * DM group, with the same roles as the DMS group.
     */
    private EditText[] input_edittext_array_3;
    /**
     * UTM and MGRS single-field inputs.
     */
    private EditText[] input_edittext_array_4;

    private Spinner toado_1_Spinner;
    private Spinner toado_2_Spinner;
    private Spinner toado_1_Spinner_format_3;
    private Spinner toado_2_Spinner_format_3;

    /**
     * Position 0 must stay "N" because the DMS and DM parsers treat spinner position 0 as positive
     * (north) and any other position as negative (south).
     */
    private String[] toado_1_List = {"N", "S"};
    private ArrayAdapter<String> toado_1_Adapter;
    /**
     * Position 0 must stay "E" for the same reason: position 0 keeps longitude positive and any
     * other position makes it west, i.e. negative.
     */
    private String[] toado_2_List = {"E", "W"};
    private ArrayAdapter<String> toado_2_Adapter;
    private ArrayAdapter<String> toado_1_Adapter_format_3;
    private ArrayAdapter<String> toado_2_Adapter_format_3;

    /**
     * Last parsed coordinate, written by whichever input group is active and read by the Go button
     * and the search key; 0,0 is treated as "nothing entered".
     */
    private double lat = 0;
    private double lng = 0;

    private DLog log = new DLog();

    /**
     * Starts true, so the first layout pass without a keyboard flips it to false and logs once.
     */
    private boolean isKeyboardShowing = true;

    // keyboard real-time detection
    public void detectKeyboard() {
        // ContentView is the root view of the layout of this activity/fragment
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs on every global layout pass, so it must stay cheap; it only measures the
            // visible frame and compares heights.
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - (r.bottom - r.top);

            // 150 px is the threshold between keyboard shown and hidden. Example: a 2000 px root
            // with a visible frame from 0 to 1200 gives 2000 - 1200 = 800 > 150, so the keyboard
            // counts as open.
            if (keypadHeight > 150) {
                // keyboard is opened
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true;
                } else {
                    return;
                }
            } else {
                // keyboard is closed
                if (isKeyboardShowing) {
                    isKeyboardShowing = false;
                } else {
                    return;
                }
            }
            // The early returns above mean this logs only on a change of state, not on every
            // layout pass.
            log.e(TAG, "isKeyboardShowing = " + isKeyboardShowing + " " + keypadHeight);
        });
    }

    /**
     * The default back handling runs first, then the shared return to the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backMainActivity();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Wires the whole screen. The calls are ordered: views and arrays first, then the first
     * switchInputView (before listeners exist, so its field clearing triggers nothing), then
     * initSearchOption attaches the watchers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // context is used by the adapters, the preference calls and the click lambdas, so it must
        // be set before those lines run.
        context = this;
        // rootView must be found before detectKeyboard, which registers its layout listener on
        // this view.
        rootView = (LinearLayout) findViewById(R.id.root_view);
        detectKeyboard();

        moreInforView = findViewById(R.id.more_infor_view);
        shareBtn = (Button) findViewById(R.id.share_button);
        copyBtn = (Button) findViewById(R.id.copy_button);
        goBtn = (Button) findViewById(R.id.go_button);

        // The lambda reads coordinateFullText only when clicked, so the later findViewById at 172
        // has run by then.
        shareBtn.setOnClickListener(view -> {
            Utilitys.shareLocation(context, coordinateFullText.getText().toString());
        });

        copyBtn.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the same multi-format text that is shown on screen.
            ClipData clip = ClipData.newPlainText("label", coordinateFullText.getText());
            clipboard.setPrimaryClip(clip);
            Utilitys.showToast(context, getString(R.string.copied));
        });

        goBtn.setOnClickListener(view -> {
            // An input that parses to exactly 0,0 is reported as an input error, since 0,0 is the
            // "nothing entered" marker.
            if (lat == 0 && lng == 0)
                Utilitys.showToast(context, getString(R.string.input_data_error));
            else
                search(lat, lng);
        });

        // These lookups must finish before initSearchOption and switchInputView, which dereference
        // every field.
        coordinateFullText = (TextView) findViewById(R.id.coordinate_full);
        warningMsgText = (TextView) findViewById(R.id.warning_msg_text);
        lat_long_input = (EditText) findViewById(R.id.lat_long_input);
        lat_input = (EditText) findViewById(R.id.lat_input);
        long_input = (EditText) findViewById(R.id.long_input);
        degree_1 = (EditText) findViewById(R.id.degree_1);
        degree_2 = (EditText) findViewById(R.id.degree_2);
        minute_1 = (EditText) findViewById(R.id.minute_1);
        minute_2 = (EditText) findViewById(R.id.minute_2);
        second_1 = (EditText) findViewById(R.id.second_1);
        second_2 = (EditText) findViewById(R.id.second_2);
        degree_1_format_3 = (EditText) findViewById(R.id.degree_1_format_3);
        degree_2_format_3 = (EditText) findViewById(R.id.degree_2_format_3);
        minute_1_format_3 = (EditText) findViewById(R.id.minute_1_format_3);
        minute_2_format_3 = (EditText) findViewById(R.id.minute_2_format_3);
        utm_edit_text = (EditText) findViewById(R.id.utm_edit_text);
        mgrs_edit_text = (EditText) findViewById(R.id.mgrs_edit_text);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        toado_1_Spinner = (Spinner) findViewById(R.id.spinner_toado_1);
        toado_2_Spinner = (Spinner) findViewById(R.id.spinner_toado_2);
        toado_1_Spinner_format_3 = (Spinner) findViewById(R.id.spinner_toado_1_format_3);
        toado_2_Spinner_format_3 = (Spinner) findViewById(R.id.spinner_toado_2_format_3);

        // Adapters for the hemisphere spinners
        toado_1_Adapter = new ArrayAdapter<String>(context, R.layout.item_spinner_2, toado_1_List);
        toado_2_Adapter = new ArrayAdapter<String>(context, R.layout.item_spinner_2, toado_2_List);
        toado_1_Adapter_format_3 = new ArrayAdapter<String>(context, R.layout.item_spinner_2,
                toado_1_List);
        toado_2_Adapter_format_3 = new ArrayAdapter<String>(context, R.layout.item_spinner_2,
                toado_2_List);
        // Set custom adapter for spinners
        toado_1_Spinner.setAdapter(toado_1_Adapter);
        toado_2_Spinner.setAdapter(toado_2_Adapter);
        toado_1_Spinner_format_3.setAdapter(toado_1_Adapter_format_3);
        toado_2_Spinner_format_3.setAdapter(toado_2_Adapter_format_3);

        // Init selection
        toado_1_Spinner
                .setSelection(MySharedPreferences.getInstance(context).getSpinnerDMS_1_index());
        toado_2_Spinner
                .setSelection(MySharedPreferences.getInstance(context).getSpinnerDMS_2_index());
        toado_1_Spinner_format_3
                .setSelection(MySharedPreferences.getInstance(context).getSpinnerDM_1_index());
        toado_2_Spinner_format_3
                .setSelection(MySharedPreferences.getInstance(context).getSpinnerDM_2_index());

        // Fifteen entries, one per input field across all modes.
        this.input_edittext_array = new EditText[]{
                lat_long_input,
                lat_input,
                long_input,
                degree_1,
                minute_1,
                second_1,
                degree_2,
                minute_2,
                second_2,
                degree_1_format_3,
                degree_2_format_3,
                minute_1_format_3,
                minute_2_format_3,
                utm_edit_text,
                mgrs_edit_text,
        };
        this.input_edittext_array_1 = new EditText[]{
                lat_long_input,
                lat_input,
                long_input,
        };
        this.input_edittext_array_2 = new EditText[]{
                degree_1,
                minute_1,
                second_1,
                degree_2,
                minute_2,
                second_2,
        };
        this.input_edittext_array_3 = new EditText[]{
                degree_1_format_3,
                degree_2_format_3,
                minute_1_format_3,
                minute_2_format_3,
        };
        this.input_edittext_array_4 = new EditText[]{
                utm_edit_text,
                mgrs_edit_text,
        };

        // Coordinate input view
        coordinateInputDecimalView = findViewById(R.id.coordinate_input_decimal_view);
        coordinateInputDMSView = findViewById(R.id.coordinate_input_dms_view);
        coordinateInputDMView = findViewById(R.id.coordinate_input_dm_view);
        coordinateInputUTMView = findViewById(R.id.coordinate_input_utm_view);
        coordinateInputMGRSView = findViewById(R.id.coordinate_input_mgrs_view);

        coordinateSpinner = (Spinner) findViewById(R.id.coordinate_spinner);
        // The items come from R.array.coordinate_input_type, and their positions must match the
        // switchInputView cases: 0 DMS, 1 decimal, 2 DM, 3 UTM, 4 MGRS.
        coordinateDataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.coordinate_input_type));
        coordinateDataAdapter.setDropDownViewResource(R.layout.select_dialog_singlechoice);
        coordinateSpinner.setAdapter(coordinateDataAdapter);

        coordinateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int i, long id) {
                log.e("" + i);
                // Cleared so a coordinate left from the previous mode cannot be searched from the
                // new one.
                lat = lng = 0;
                // Posted to run after this callback returns, i.e. after switchInputView has
                // cleared the fields and any watcher has reacted, so this reset of the full text
                // and panel is what remains on screen.
                new Handler().post(() -> {
                    coordinateFullText.setText("");
                    // Only the decimal mode hides the full text itself; the other modes need it
                    // shown.
                    coordinateFullText.setVisibility(View.VISIBLE);
                    moreInforView.setVisibility(View.GONE);
                });
                // Saved so the next onCreate reopens the same mode.
                MySharedPreferences.getInstance(context).putInputViewIndex(i);
                switchInputView(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The saved index drives both the visible group and the spinner selection, so the two
        // start in agreement.
        int inputViewIndex = MySharedPreferences.getInstance(context).getInputViewIndex();
        switchInputView(inputViewIndex);
        // Selecting the spinner may also fire the item listener above, which repeats
        // switchInputView for the same index and resets lat and lng.
        coordinateSpinner.setSelection(inputViewIndex);

        // init search process
        initSearchOption();
    }

    // Coordinate input view
    private View coordinateInputDecimalView;
    private View coordinateInputDMSView;
    private View coordinateInputDMView;
    private View coordinateInputUTMView;
    private View coordinateInputMGRSView;
    private Spinner coordinateSpinner;
    private ArrayAdapter<String> coordinateDataAdapter;
    private View moreInforView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_menu, menu);
        return true;
    }

    /**
     * Any view in the window can anchor the keyboard hide; degree_1 is used here and in onPause
     * and onOptionsItemSelected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utilitys.hideKeyboard(context, degree_1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Utilitys.hideKeyboard(context, degree_1);
        // Only the toolbar up arrow is handled here; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                backMainActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utilitys.hideKeyboard(context, degree_1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Attaches the search-key handler to every input field, then each mode's parsing listeners. It
     * must run after the arrays are built in onCreate.
     */
    private void initSearchOption() {
        for (EditText editText : input_edittext_array) {
            // Find when press enter key
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Stricter than the Go button: it also needs moreInforView visible, which
                        // the parsers show only after their range checks pass.
                        if ((lat != 0 || lng != 0) && moreInforView.getVisibility() == View.VISIBLE)
                            search(lat, lng);
                        else
                            Utilitys.showToast(context, getString(R.string.input_data_error));
                        // Returning true consumes the search action whether or not a search ran.
                        return true;
                    }
                    // Other editor actions are not consumed, so their default handling still runs.
                    return false;
                }
            });
        }

        // Each of these registers listeners only; no parsing happens until text or a spinner
        // changes.
        eventInputCoordinateDecimal();

        eventInputCoordinateDMS();

        eventInputcoordinateDM();

        eventInputcoordinateUTM();

        eventInputcoordinateMGRS();
    }

    /**
     * Only one instance exists. The focus listener moves it to whichever decimal field has focus,
     * so text set from code in the other fields does not call it again.
     */
    private TextWatcher textWatcher;

    /**
     * Two-way sync between the combined "lat, lon" field and the separate fields. Whichever field
     * has focus is the source, and its text is copied into the others, then parsed into lat and
     * lng.
     */
    private void eventInputCoordinateDecimal() {
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("luong", "lat_long_input: true");
                try {
                    String lat_string = "";
                    String long_string = "";
                    // The watcher only sits on the focused field, so focus tells which side the
                    // user is editing.
                    if (lat_long_input.hasFocus()) {
                        // Example: "21.03, 105.85" splits into "21.03" and " 105.85", which trim
                        // to lat 21.03 and lng 105.85. Text with no comma leaves long_string
                        // empty, so the parse below throws and the catch resets everything.
                        String split[] = lat_long_input.getText().toString().trim().split(",");
                        if (TextUtils.isEmpty(split[0].trim())) {
                            lat_string = "0";
                        } else {
                            lat_string = split[0].trim();
                        }
                        if (split.length > 1) {
                            if (TextUtils.isEmpty(split[1].trim())) {
                                long_string = "0";
                            } else {
                                long_string = split[1].trim();
                            }
                        }
                        // These fields do not carry the watcher while the combined field has
                        // focus, so this copy does not loop back.
                        lat_input.setText(lat_string);
                        long_input.setText(long_string);
                    } else {
                        // A separate field has focus; its two values are joined into the combined
                        // field.
                        lat_string = lat_input.getText().toString().trim();
                        long_string = long_input.getText().toString().trim();
                        lat = lng = 0;
                        // A blank side is shown as "0". Example: lat "10" with lng blank gives
                        // "10, 0".
                        if (TextUtils.isEmpty(lat_string)) {
                            lat_string = "0";
                        }
                        if (TextUtils.isEmpty(long_string)) {
                            long_string = "0";
                        }
                        lat_long_input.clearFocus();
                        lat_long_input.clearFocus();
                        // Written while the combined field lacks the watcher, so no second pass
                        // runs.
                        lat_long_input.setText(lat_string + ", " + long_string);
                    }
                    // A value that is not a number throws NumberFormatException here and ends in
                    // the catch.
                    lat = Double.valueOf(lat_string);
                    lng = Double.valueOf(long_string);

                    // Range checks are done in Utilitys on the parsed doubles; a failure hides the
                    // results and shows the warning.
                    if (Utilitys.checkLatitude(lat) && Utilitys.checkLongitude(lng)) {
                        coordinateFullText.setText(convertCoordinateFull(lat, lng));
                        coordinateFullText.setVisibility(View.VISIBLE);
                        moreInforView.setVisibility(View.VISIBLE);
                        warningMsgText.setVisibility(View.GONE);
                    } else {
                        coordinateFullText.setVisibility(View.GONE);
                        moreInforView.setVisibility(View.GONE);
                        warningMsgText.setText(R.string.fill_coordinate_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                    }
                    // Compares the strings, so only a literal "0" on both sides hides the full
                    // text; "0.0" does not.
                    if (lat_string.equalsIgnoreCase("0") && long_string.equalsIgnoreCase("0")) {
                        coordinateFullText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse or split failure clears the coordinate and hides the results
                    // without showing the warning.
                    lat = lng = 0;
                    coordinateFullText.setVisibility(View.GONE);
                    moreInforView.setVisibility(View.GONE);
                }
            }
        };
        for (EditText editText : input_edittext_array_1) {
            // Runs for both the field losing focus and the field gaining it.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                // Every focus change in this group rewires all three fields, so at most the
                // focused field carries the watcher.
                // Both the field losing and the field gaining focus run this, so each field drops
                // its copy first and the focused one never carries two.
                for (EditText edittext : input_edittext_array_1) {
                    edittext.removeTextChangedListener(textWatcher);
                    if (edittext.hasFocus())
                        edittext.addTextChangedListener(textWatcher);
                }
            });
        }
    }


    /**
     * Every edit in any of the six DMS fields recomputes the coordinate. Each hemisphere change
     * also saves its index and recomputes.
     */
    private void eventInputCoordinateDMS() {
        for (EditText editText : input_edittext_array_2) {
            // Real-time find
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputCoordinateDMSProcess();
                }
            });
        }

        // Hemisphere selection (N/S)
        toado_1_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int i, long id) {
                MySharedPreferences.getInstance(context).putSpinnerDMS_1_index(i);
                inputCoordinateDMSProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Hemisphere selection (E/W)
        toado_2_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int i, long id) {
                MySharedPreferences.getInstance(context).putSpinnerDMS_2_index(i);
                inputCoordinateDMSProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Converts degrees, minutes and seconds to signed decimal degrees in lat and lng, then
     * validates the typed parts and updates the panel and warning.
     */
    private void inputCoordinateDMSProcess() {
        try {
            boolean isEmpty = true;
            // The loop only needs to know whether any field has text; it does not stop early.
            for (EditText editText : input_edittext_array_2) {
                // Check all text is empty
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    isEmpty = false;
                }
            }
            // Reset before the empty return, so clearing every field also clears the coordinate.
            lat = lng = 0;
            if (isEmpty){
                return;
            }

            String degree_1_string = degree_1.getText().toString().trim();
            String degree_2_string = degree_2.getText().toString().trim();
            String minute_1_string = minute_1.getText().toString().trim();
            String minute_2_string = minute_2.getText().toString().trim();
            String second_1_string = second_1.getText().toString().trim();
            String second_2_string = second_2.getText().toString().trim();

            // Blank parts count as 0, so degrees alone are enough; e.g. latitude "45" gives 45.0.
            if (TextUtils.isEmpty(degree_1_string))
                degree_1_string = "0";
            if (TextUtils.isEmpty(degree_2_string))
                degree_2_string = "0";
            if (TextUtils.isEmpty(minute_1_string))
                minute_1_string = "0";
            if (TextUtils.isEmpty(minute_2_string))
                minute_2_string = "0";
            if (TextUtils.isEmpty(second_1_string))
                second_1_string = "0";
            if (TextUtils.isEmpty(second_2_string))
                second_2_string = "0";
            // Example: 21° 1' 48" gives 21 + 1/60 + 48/3600 = 21 + 0.016667 + 0.013333 = 21.03.
            lat = Double.valueOf(degree_1_string) + Double.valueOf(minute_1_string) / 60
                    + Double.valueOf(second_1_string) / 3600;
            lng = Double.valueOf(degree_2_string) + Double.valueOf(minute_2_string) / 60
                    + Double.valueOf(second_2_string) / 3600;
            // Position 0 (N or E) keeps the sign; S or W negates it, e.g. S turns 21.03 into
            // -21.03.
            lat = toado_1_Spinner.getSelectedItemPosition() == 0 ? lat : -lat;
            lng = toado_2_Spinner.getSelectedItemPosition() == 0 ? lng : -lng;

            // Validates the typed component strings, not the computed doubles. lat and lng keep
            // their computed values even when this fails; only the panel and warning show the
            // result.
            if (Utilitys.checkLatitude(degree_1_string) && Utilitys.checkLongitude(degree_2_string)
                    && Utilitys.checkMinute(minute_1_string)
                    && Utilitys.checkMinute(minute_2_string)
                    && Utilitys.checkSecond(second_1_string)
                    && Utilitys.checkSecond(second_2_string)) {
                coordinateFullText.setText(convertCoordinateFull(lat, lng));
                moreInforView.setVisibility(View.VISIBLE);
                warningMsgText.setVisibility(View.GONE);
            } else {
                moreInforView.setVisibility(View.GONE);
                warningMsgText.setText(R.string.fill_coordinate_msg);
                warningMsgText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            lat = lng = 0;
            moreInforView.setVisibility(View.GONE);
            warningMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * Same wiring as DMS but for the four degree and minute fields and their own two hemisphere
     * spinners and preference keys.
     */
    private void eventInputcoordinateDM() {
        for (EditText editText : input_edittext_array_3) {
            // Real-time find
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputcoordinateDMProcess();
                }
            });
        }
        // Hemisphere selection (N/S)
        toado_1_Spinner_format_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int i, long id) {
                MySharedPreferences.getInstance(context).putSpinnerDM_1_index(i);
                inputcoordinateDMProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Hemisphere selection (E/W)
        toado_2_Spinner_format_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int i, long id) {
                MySharedPreferences.getInstance(context).putSpinnerDM_2_index(i);
                inputcoordinateDMProcess();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Builds hemisphere-prefixed "degrees minutes" strings and leaves the conversion to
     * Utilitys.convertGPSPointToDecimal, which returns latitude at index 0 and longitude at index
     * 1.
     */
    private void inputcoordinateDMProcess() {
        try {
            boolean isEmpty = true;
            for (EditText editText : input_edittext_array_3) {
                // Check all text is empty
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    isEmpty = false;
                }
            }
            // Reset before the empty return, so clearing all four fields clears the coordinate.
            lat = lng = 0;
            if (isEmpty){
                return;
            }

            String degree_1_string = degree_1_format_3.getText().toString().trim();
            String degree_2_string = degree_2_format_3.getText().toString().trim();
            String minute_1_string = minute_1_format_3.getText().toString().trim();
            String minute_2_string = minute_2_format_3.getText().toString().trim();

            if (TextUtils.isEmpty(degree_1_string))
                degree_1_string = "0";
            if (TextUtils.isEmpty(degree_2_string))
                degree_2_string = "0";
            if (TextUtils.isEmpty(minute_1_string))
                minute_1_string = "0";
            if (TextUtils.isEmpty(minute_2_string))
                minute_2_string = "0";

            // Example: degrees 21 and minutes 1.8 give "21 1.8"; with N selected the next step
            // makes it "N 21 1.8".
            String lat_string = degree_1_string + " " + minute_1_string;
            String lng_string = degree_2_string + " " + minute_2_string;

            // Position 0 means N or E, matching the order of toado_1_List and toado_2_List.
            lat_string = (toado_1_Spinner_format_3.getSelectedItemPosition() == 0 ? "N" : "S")
                    + " " + lat_string;
            lng_string = (toado_2_Spinner_format_3.getSelectedItemPosition() == 0 ? "E" : "W")
                    + " " + lng_string;

            ArrayList<Double> lat_lng_double = Utilitys.convertGPSPointToDecimal(lat_string,
                    lng_string);

            lat = Double.valueOf(lat_lng_double.get(0));
            lng = Double.valueOf(lat_lng_double.get(1));

            // Same component checks as DMS without seconds; the converted lat and lng are kept
            // either way.
            if (Utilitys.checkLatitude(degree_1_string) && Utilitys.checkLongitude(degree_2_string)
                    && Utilitys.checkMinute(minute_1_string)
                    && Utilitys.checkMinute(minute_2_string)) {
                coordinateFullText.setText(convertCoordinateFull(lat, lng));
                moreInforView.setVisibility(View.VISIBLE);
                warningMsgText.setVisibility(View.GONE);
            } else {
                moreInforView.setVisibility(View.GONE);
                warningMsgText.setText(R.string.fill_coordinate_msg);
                warningMsgText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            lat = lng = 0;
            moreInforView.setVisibility(View.GONE);
            warningMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the whole trimmed UTM string to Utilitys.latLonFromUtm, which returns latitude at
     * index 0 and longitude at index 1, then validates the result.
     */
    private void eventInputcoordinateUTM() {
        // Real-time find
        utm_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String coordinate = utm_edit_text.getText().toString().trim();
                    // Returns before the reset, so erasing the text leaves the last lat, lng and
                    // panel state as they were.
                    if (TextUtils.isEmpty(coordinate)) {
                        return;
                    }
                    lat = lng = 0;
                    double[] lat_lng = Utilitys.latLonFromUtm(coordinate);
                    lat = lat_lng[0];
                    lng = lat_lng[1];
                    warningMsgText.setVisibility(View.GONE);
                    // A zero in either coordinate is treated as a failed conversion, so points
                    // exactly on the equator or the prime meridian show the UTM/MGRS warning.
                    if (lat == 0 || lng == 0 || !Utilitys.checkLatitude(lat) || !Utilitys.checkLongitude(lng)) {
                        moreInforView.setVisibility(View.GONE);
                        warningMsgText.setText(R.string.fill_coordinate_utm_mgrs_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                        return;
                    }

                    coordinateFullText.setText(convertCoordinateFull(lat, lng));
                    moreInforView.setVisibility(View.VISIBLE);
                    warningMsgText.setVisibility(View.GONE);
                } catch (Exception e) {
                    lat = lng = 0;
                    moreInforView.setVisibility(View.GONE);
                    warningMsgText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same flow as UTM, using Utilitys.latLonFromMgrs on the trimmed MGRS string.
     */
    private void eventInputcoordinateMGRS() {
        // Real-time find
        mgrs_edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String coordinate = mgrs_edit_text.getText().toString().trim();
                    // As with UTM, an empty field returns without clearing lat and lng.
                    if (TextUtils.isEmpty(coordinate)) {
                        return;
                    }
                    lat = lng = 0;
                    double[] lat_lng = Utilitys.latLonFromMgrs(coordinate);
                    lat = lat_lng[0];
                    lng = lat_lng[1];
                    // Same rule as UTM: a zero latitude or longitude is taken as a failed
                    // conversion.
                    if (lat == 0 || lng == 0 || !Utilitys.checkLatitude(lat) || !Utilitys.checkLongitude(lng)) {
                        moreInforView.setVisibility(View.GONE);
                        warningMsgText.setText(R.string.fill_coordinate_utm_mgrs_msg);
                        warningMsgText.setVisibility(View.VISIBLE);
                        return;
                    }

                    coordinateFullText.setText(convertCoordinateFull(lat, lng));
                    moreInforView.setVisibility(View.VISIBLE);
                    warningMsgText.setVisibility(View.GONE);
                } catch (Exception e) {
                    lat = lng = 0;
                    moreInforView.setVisibility(View.GONE);
                    warningMsgText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides all five groups, empties every input field, then shows the group for the index and
     * focuses its first field with the keyboard up.
     */
    private void switchInputView(int index) {
        coordinateInputDecimalView.setVisibility(View.GONE);
        coordinateInputDMView.setVisibility(View.GONE);
        coordinateInputDMSView.setVisibility(View.GONE);
        coordinateInputUTMView.setVisibility(View.GONE);
        coordinateInputMGRSView.setVisibility(View.GONE);

        // Clearing fires any watchers already attached. The DMS and DM ones return early on blank
        // input; the decimal watcher on a focused field fails to parse and hides the panel.
        for (EditText edittext : input_edittext_array)
            edittext.setText("");

        switch (index) {
            // DMS
            case 0:
                coordinateInputDMSView.setVisibility(View.VISIBLE);
                degree_1.requestFocus();
                Utilitys.showKeyBoard(context, degree_1);
                break;
            // Decimal
            case 1:
                coordinateInputDecimalView.setVisibility(View.VISIBLE);
                lat_long_input.requestFocus();
                Utilitys.showKeyBoard(context, lat_long_input);
                break;
            // DM
            case 2:
                coordinateInputDMView.setVisibility(View.VISIBLE);
                degree_1_format_3.requestFocus();
                Utilitys.showKeyBoard(context, degree_1_format_3);
                break;
            case 3:
                coordinateInputUTMView.setVisibility(View.VISIBLE);
                utm_edit_text.requestFocus();
                Utilitys.showKeyBoard(context, utm_edit_text);

                break;
            case 4:
                coordinateInputMGRSView.setVisibility(View.VISIBLE);
                mgrs_edit_text.requestFocus();
                Utilitys.showKeyBoard(context, mgrs_edit_text);
                break;
            // Any other index leaves every group hidden and no field focused.
            default:
                break;
        }
    }

    /**
     * Builds the five-line text shown on screen and used by share and copy. Each line comes from
     * Utilitys.getFormattedLocationInDegree with style index 0 to 4; the boolean is true only for
     * the UTM and MGRS lines.
     */
    private String convertCoordinateFull(double lat2, double lng2) {
        String msg = "";
        msg += "* lat/lon: "
                + Utilitys.getFormattedLocationInDegree(context, lat2, lng2, false, 0) + "\n";
        msg += "* lat/lon: "
                + Utilitys.getFormattedLocationInDegree(context, lat2, lng2, false, 1) + "\n";
        msg += "* lat/lon: "
                + Utilitys.getFormattedLocationInDegree(context, lat2, lng2, false, 2) + "\n";
        msg += "* UTM: "
                + Utilitys.getFormattedLocationInDegree(context, lat2, lng2, true, 3) + "\n";
        // The last line has no trailing newline, so the text ends on the MGRS value.
        msg += "* MGRS: "
                + Utilitys.getFormattedLocationInDegree(context, lat2, lng2, true, 4);
        return msg;
    }
}
