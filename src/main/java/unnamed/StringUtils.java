package unnamed;

/** String fallback used by the models. */
public final class StringUtils {
  private StringUtils() {
  }

  /**
   * Only null falls back; an empty string is passed through unchanged.
   */
  public static String orDefault(String value, String defaultValue) {
    return Strings.orDefault(value, defaultValue);
  }
}
