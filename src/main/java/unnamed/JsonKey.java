package unnamed;

import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/** JSON name of a field, read and written through {@link #NAMING}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
  String value();

  FieldNamingStrategy NAMING = new FieldNamingStrategy() {
    @Override public String translateName(Field f) {
      JsonKey key = f.getAnnotation(JsonKey.class);
      return key != null ? key.value() : f.getName();
    }
  };
}
