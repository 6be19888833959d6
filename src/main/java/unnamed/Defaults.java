/*
 * Unboxes an optional Integer, using a fallback when it is null; valueOrDefault just delegates to
 * orDefault.
 */
package unnamed;

/** Fallbacks for optional branding colours. */
public final class Defaults {
  private Defaults() {
  }

  public static int orDefault(Integer value, int defaultValue) {
    return value != null ? value : defaultValue;
  }

  public static int valueOrDefault(Integer value, int defaultValue) {
    return orDefault(value, defaultValue);
  }
}
