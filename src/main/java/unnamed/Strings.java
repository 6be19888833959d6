/*
 * Static fallbacks for strings. orDefault swaps in the fallback only when the value is null, and
 * valueOrDefault, withFallback and coalesce all delegate to it. firstNonEmpty also swaps in the
 * fallback when the value is empty.
 */
package unnamed;

import android.text.TextUtils;

/** Null and empty fallbacks for strings. */
public final class Strings {
  private Strings() {
  }

  public static String orDefault(String value, String defaultValue) {
    return value != null ? value : defaultValue;
  }

  public static String valueOrDefault(String value, String defaultValue) {
    return orDefault(value, defaultValue);
  }

  public static String withFallback(String value, String fallback) {
    return orDefault(value, fallback);
  }

  public static String coalesce(String value, String fallback) {
    return orDefault(value, fallback);
  }

  public static String firstNonEmpty(String value, String fallback) {
    // An empty value also yields the fallback here, whereas orDefault returns an empty value as it
    // is; a null fallback can still come back.
    return TextUtils.isEmpty(value) ? fallback : value;
  }

  public static boolean isEmpty(CharSequence value) {
    return TextUtils.isEmpty(value);
  }
}
