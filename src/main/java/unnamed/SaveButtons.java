package unnamed;

import android.view.View;

/** The summary screen's owner and its save and start-new buttons, handed to the save. */
public final class SaveButtons {
    public final Object owner;
    public final View saveButton;
    public final View startNewButton;

    public SaveButtons(Object owner, View saveButton, View startNewButton) {
        this.owner = owner;
        this.saveButton = saveButton;
        this.startNewButton = startNewButton;
    }
}
