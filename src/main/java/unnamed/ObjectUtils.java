/*
 * Null fallbacks for any type: a single default, or the first non-null of several arguments.
 */
package unnamed;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static <T> T defaultIfNull(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    @SafeVarargs
    public static <T> T firstNonNull(T... values) {
        // A null array or all-null arguments give null.
        if (values != null) {
            for (T value : values) {
                if (value != null) return value;
            }
        }
        return null;
    }
}
