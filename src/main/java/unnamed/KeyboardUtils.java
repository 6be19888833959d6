package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard shown for a view; a null view is ignored.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view, 0);
    }

    /**
     * flags are InputMethodManager hide flags. 0 hides however the keyboard was shown, while
     * HIDE_IMPLICIT_ONLY hides only an implicitly shown one.
     */
    public static void hideKeyboard(View view, int flags) {
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
