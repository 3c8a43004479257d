/*
 * A click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** Case 8: the button dismisses its dialog. */
public final class DialogClickHandler implements View.OnClickListener {
    private final Dialog dialog;

    public DialogClickHandler(Dialog dialog, int code) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
