package unnamed;

import android.view.View;

/** Click listener that ignores further clicks until the current one has been handled. */
public abstract class OnViewClickListener implements View.OnClickListener {
    /**
     * Static, so one click blocks clicks on every view using this listener until the posted
     * runnable runs.
     */
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override public void run() {
            enabled = true;
        }
    };

    @Override public void onClick(View v) {
        if (enabled) {
            enabled = false;
            // Posted to the main looper, so clicking is enabled again only after this click has
            // been handled.
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public void doClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View view) {
    }
}
