/*
 * Singleton that looks up a view by id in an Activity, a Dialog, or any other source cast to View.
 * findOptionalView may return null, findRequiredView throws IllegalStateException instead, and
 * findView is the same as findRequiredView.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Looks views up in the bind source: an Activity, a Dialog or a View. */
public final class ViewFinder {
    public static final ViewFinder INSTANCE = new ViewFinder();

    private ViewFinder() {
    }

    public <T> T findView(Object source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public <T> T findRequiredView(Object source, int id, String who) {
        T view = findOptionalView(source, id, who);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T> T findOptionalView(Object source, int id, String who) {
        if (source instanceof Activity) return (T) ((Activity) source).findViewById(id);
        if (source instanceof Dialog) return (T) ((Dialog) source).findViewById(id);
        // Any source that is neither an Activity nor a Dialog is cast to View, so another type
        // throws ClassCastException.
        return (T) ((View) source).findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        // Unchecked cast, so a wrong T surfaces only where the caller uses the result.
        return (T) view;
    }
}
