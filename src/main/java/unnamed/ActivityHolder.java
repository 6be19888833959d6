package unnamed;

import android.app.Activity;

/**
 * Module base that carries the activity a component is made for.
 */
public class ActivityHolder {
    /**
     * A strong reference, so anything that keeps the holder also keeps the activity.
     */
    protected final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
