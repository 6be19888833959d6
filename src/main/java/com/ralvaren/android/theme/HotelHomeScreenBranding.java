/*
 * Hotel home screen branding where the style and the facility-icon flag come from the concrete
 * subclass. Separator colour, text colour and cell margin are plain fields filled from JSON in
 * this class.
 */
package com.ralvaren.android.theme;

import android.content.Context;
import android.graphics.Color;

import com.ralvaren.android.theme.gson.ColorIntTypeAdapter;

import unnamed.AutoParcelGson;
import unnamed.Defaults;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@AutoParcelGson
public abstract class HotelHomeScreenBranding {

    public abstract HotelHomeStyle style();

    public abstract boolean showFacilityIcons();

    @SerializedName("separatorColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer separatorColor;

    @SerializedName("textColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer textColor;

    /**
     * Stored unscaled and left at 0 when the key is absent; cellMargin(Context) multiplies it by
     * the display density.
     */
    @SerializedName("cellMargin")
    private float cellMargin;

    /**
     * The fallbacks are fixed here: Color.TRANSPARENT for the separator and, below, Color.WHITE
     * for text.
     */
    public int separatorColor() {
        return Defaults.orDefault(separatorColor, Color.TRANSPARENT);
    }

    public int textColor() {
        return Defaults.orDefault(textColor, Color.WHITE);
    }

    public int cellMargin(Context context) {
        // Multiplies by the screen density and then the int cast truncates toward zero; for
        // example, 8 at density 2.75 gives 22, and 5 at 1.5 gives 7.5, which becomes 7.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (cellMargin * scale);
    }

    /**
     * The JSON strings "Tiles" and "List" map to GRID and LIST.
     */
    public enum HotelHomeStyle {
        @SerializedName("Tiles")
        GRID,
        @SerializedName("List")
        LIST
    }
}
