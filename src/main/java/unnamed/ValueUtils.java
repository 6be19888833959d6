package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Value helpers for forms.
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    /**
     * A field's default value (JSON string, number, boolean or list) as control text: whole numbers
     * lose ".0", lists are comma-joined, null stays null.
     */
    public static String asString(Object value) {
        if (value instanceof Collection) {
            List<String> items = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                // Each item goes through the same rules, so whole numbers inside lists also lose
                // ".0".
                items.add(asString(item));
            }
            return TextUtils.join(",", items);
        }
        // 2.0 gives "2" while 2.5 stays "2.5". 1e20 falls outside the long range, so it keeps its
        // double form.
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return String.valueOf(((Number) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    public static <T> T nullIfEquals(T value, T sentinel) {
        // The sentinel may be null; a null value is always returned as null.
        return value == null || value.equals(sentinel) ? null : value;
    }
}
