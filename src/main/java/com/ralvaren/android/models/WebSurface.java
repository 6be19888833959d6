/*
 * Describes a web page entry with a URL, name, inline HTML and cache settings. Its natural order
 * sorts by name, while CACHE_COMPARATOR orders entries by cache priority, highest first.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.Comparator;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class WebSurface implements Parcelable, AliceEntity,
    Comparable<WebSurface> {
  public abstract String getUrl();

  public abstract String getName();

  public abstract String getHtml();

  public abstract String getCacheType();

  public abstract Integer getCachePriority();

  public boolean shouldCache() {
    // Any cache type other than "None", including null, counts as cacheable.
    return !"None".equals(getCacheType());
  }

  public static final String CACHE_TYPE_KEY_NONE = "None";
  public static final String CACHE_TYPE_KEY_IN_MEMORY = "InMemory";
  public static final Comparator<WebSurface> CACHE_COMPARATOR = new Comparator<WebSurface>() {
    @Override
    public int compare(
        final WebSurface object1, final WebSurface object2) {
      // A null priority counts as 0, so priorities 5, null and -1 sort as 5, null, -1.
      final int thisVal = object1.getCachePriority() == null ? 0 : object1.getCachePriority();
      final int anotherVal = object2.getCachePriority() == null ? 0 : object2.getCachePriority();
      return (thisVal > anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));
    }
  };

  @Override
  public int compareTo(final WebSurface other) {
    final String thisName = getName();
    final String otherName = other.getName();

    // Null names sort before every non-null name, and two null names compare as equal.
    if (thisName == null && otherName == null) {
      return 0;
    } else if (thisName == null) {
      return -1;
    } else if (otherName == null) {
      return 1;
    } else {
      return thisName.compareTo(otherName);
    }
  }
}
