/*
 * Substitutes an empty list for null so callers can iterate without checks.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CollectionTransforms {
  private CollectionTransforms() {
  }

  public static <T> List<T> orEmpty(List<T> list) {
    return list != null ? list : Collections.<T>emptyList();
  }
}
