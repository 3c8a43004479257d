package unnamed;

import android.view.View;

/** Case 2: takes the tap and does nothing else. */
public final class SimpleClickListener implements View.OnClickListener {
    private final int code;

    public SimpleClickListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
    }
}
