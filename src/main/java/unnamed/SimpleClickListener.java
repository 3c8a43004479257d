package unnamed;

import android.view.View;

/** Case 2: takes the tap and does nothing else. */
public final class SimpleClickListener implements View.OnClickListener {

    public SimpleClickListener(int code) {
    }

    @Override
    public void onClick(View v) {
    }
}
