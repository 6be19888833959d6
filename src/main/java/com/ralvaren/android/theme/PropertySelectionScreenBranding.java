/*
 * Branding for the property selection screen: two colors read through ColorIntTypeAdapter with
 * white as the fallback, plus a cell margin stored in dip and converted to pixels on request.
 */
package com.ralvaren.android.theme;

import android.content.Context;
import android.graphics.Color;

import com.ralvaren.android.theme.gson.ColorIntTypeAdapter;

import unnamed.Defaults;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class PropertySelectionScreenBranding {

  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("backgroundColor")
  private Integer backgroundColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("textColor")
  private Integer textColor;
  /**
   * This is a primitive field, so it stays 0 when the JSON has no cellMargin.
   */
  @SerializedName("cellMargin")
  private float cellMargin;

  public int backgroundColor() {
    return Defaults.valueOrDefault(backgroundColor, Color.WHITE);
  }

  public int textColor() {
    return Defaults.valueOrDefault(textColor, Color.WHITE);
  }

  public int cellMargin(Context context) {
    // The margin is in dip; convert it to pixels
    float scale = context.getResources().getDisplayMetrics().density;
    // Multiplies the dip value by the screen density and truncates the result, so 8.3 dip at
    // density 1.5 gives 12.45, which becomes 12 px.
    return (int) (this.cellMargin * scale);
  }

}
