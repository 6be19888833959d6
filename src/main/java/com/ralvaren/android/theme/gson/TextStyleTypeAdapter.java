/*
 * Maps Typeface style flags to and from strings such as "italic|bold". Reading also accepts a
 * plain number holding the flags.
 */
package com.ralvaren.android.theme.gson;

import android.graphics.Typeface;

import java.io.IOException;
import java.util.Locale;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public class TextStyleTypeAdapter extends TypeAdapter<Integer> {

  private static final String BOLD        = "bold";
  private static final String ITALIC      = "italic";

  @Override
  public void write(JsonWriter out, Integer textStyle) throws IOException {
    if (textStyle == null) {
      out.nullValue();
      return;
    }
    StringBuilder sb = new StringBuilder(10);
    // Italic is written before bold, so BOLD_ITALIC becomes "italic|bold", and a style of 0 is
    // written as an empty string.
    if ((textStyle & Typeface.ITALIC) != 0) {
      sb.append(ITALIC);
    }
    if ((textStyle & Typeface.BOLD) != 0) {
      if (sb.length() > 0) {
        sb.append('|');
      }
      sb.append(BOLD);
    }

    out.value(sb.toString());
  }

  @Override
  public Integer read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // Gson 2.3 writes the int field through its own Integer adapter, so a saved branding holds the flags.
    if (in.peek() == JsonToken.NUMBER) {
      return in.nextInt();
    }

    int textStyle = 0;
    // Parsing is case-insensitive, and surrounding spaces are trimmed, so "Bold | ITALIC" yields
    // BOLD | ITALIC, which is 3.
    String[] components = in.nextString().toLowerCase(Locale.US).split("\\|");
    for (String component : components) {
      // Empty pieces, as in "bold||italic" or "", are skipped, but a piece of only spaces is not:
      // it trims to an empty name and reaches the default case.
      if (component.length() == 0) {
        continue;
      }

      switch (component.trim()) {
        case ITALIC:
          textStyle |= Typeface.ITALIC;
          break;
        case BOLD:
          textStyle |= Typeface.BOLD;
          break;
        default:
          // Any name other than bold or italic aborts the read with an IllegalArgumentException.
          throw new IllegalArgumentException("Unknown TextStyle: " + textStyle);
      }
    }

    return textStyle;
  }
}
