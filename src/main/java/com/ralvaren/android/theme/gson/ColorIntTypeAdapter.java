/*
 * Converts color ints to and from JSON strings. Writing always uses '#' followed by eight
 * lowercase hex digits of the ARGB value. Reading normalizes the string with ColorUtils and parses
 * it with Color.parseColor.
 */
package com.ralvaren.android.theme.gson;

import android.graphics.Color;

import java.io.IOException;
import java.util.Locale;

import unnamed.ColorUtils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import unnamed.Logger;
import com.google.gson.TypeAdapter;

public class ColorIntTypeAdapter extends TypeAdapter<Integer> {

  @Override
  public void write(JsonWriter out, Integer value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    // %08x prints every bit of the int, alpha included, so every color is written with 8 hex
    // digits.
    out.value(String.format(Locale.ROOT, "#%08x", value));
  }

  @Override
  public Integer read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // A non-string token such as a number is not handled here and fails inside nextString.
    final String colorValue = in.nextString();

    Integer colorInt;
    try {
      String normalizedHex = ColorUtils.normalizeHexColor(colorValue);
      colorInt = Color.parseColor(normalizedHex);
    } catch (IllegalArgumentException e) {
      Logger.warn(e, "Failed to parse color value '%s' in path: %s", colorValue, in.getPath());
      colorInt = null;
    }

    return colorInt;
  }
}
