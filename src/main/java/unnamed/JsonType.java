package unnamed;

import com.google.gson.reflect.TypeToken;

/** Captures a generic type from an anonymous subclass, as TypeToken does. */
public abstract class JsonType<T> extends TypeToken<T> {
  protected JsonType() {
  }
}
