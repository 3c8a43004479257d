package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.map.measure2.MainActivity;
import com.map.measure2.R;

import java.util.Locale;

/**
 * Base of the app's screens: showing a place in the device's map app, and going back to the start
 * screen.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shows the place in the device's map app with a view intent on its coordinates. */
    public void search(double lat, double lng) {
        String point = String.format(Locale.US, "%f,%f", lat, lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_map_app, Toast.LENGTH_SHORT).show();
        }
    }

    /** Returns to the start screen, which is kept if it is already running. */
    public void backMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
