package unnamed;

import androidx.appcompat.widget.Toolbar;

/** Case 15: sets the toolbar's subtitle once it is laid out. */
public final class PostedRunnable implements Runnable {
    private final Toolbar toolbar;
    private final String text;

    public PostedRunnable(Toolbar toolbar, int code, String text) {
        this.toolbar = toolbar;
        this.text = text;
    }

    @Override
    public void run() {
        toolbar.setSubtitle(text);
    }
}
