/*
 * Optional colours for the floating checkout view, parsed from JSON through ColorIntTypeAdapter.
 * Each getter takes the caller's fallback and passes it, together with the stored value, to
 * Defaults.orDefault.
 */
package com.ralvaren.android.theme;

import com.ralvaren.android.theme.gson.ColorIntTypeAdapter;

import unnamed.Defaults;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class FloatingCheckoutViewBranding {

    @SerializedName("backgroundColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer backgroundColor;

    @SerializedName("textColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer textColor;

    @SerializedName("borderColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer borderColor;

    /**
     * Fields absent from the JSON stay null as boxed Integers, and the caller's defaultColor goes
     * to Defaults.orDefault with the stored value.
     */
    public int backgroundColor(int defaultColor) {
        return Defaults.orDefault(backgroundColor, defaultColor);
    }

    public int textColor(int defaultColor) {
        return Defaults.orDefault(textColor, defaultColor);
    }

    public int borderColor(int defaultColor) {
        return Defaults.orDefault(borderColor, defaultColor);
    }
}
