/*
 * As a Gson TypeAdapterFactory, it derives an implementation class name from each annotated type
 * and delegates to Gson's adapter for that class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** Reads and writes each marked abstract model through its AutoParcelGson_ implementation. */
public final class CustomTypeAdapters implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> raw = type.getRawType();
    if (!raw.isAnnotationPresent(AutoParcelGson.class)) {
      // Returning null tells Gson this factory does not handle the type, so other factories are
      // asked.
      return null;
    }
    String pkg = raw.getPackage().getName();
    // For example, com.example.Outer$Inner in package com.example maps to
    // com.example.AutoParcelGson_Outer_Inner.
    String name = pkg + ".AutoParcelGson_" + raw.getName().substring(pkg.length() + 1).replace('$', '_');
    try {
      return (TypeAdapter<T>) gson.getAdapter(Class.forName(name, true, raw.getClassLoader()));
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("No implementation " + name + " for " + raw, e);
    }
  }
}
