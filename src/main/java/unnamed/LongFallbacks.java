/*
 * Returns the first Long unless it is null, otherwise the second, which may be null.
 */
package unnamed;

public final class LongFallbacks {
  private LongFallbacks() {
  }

  public static Long firstNonNull(Long first, Long second) {
    return first != null ? first : second;
  }
}
