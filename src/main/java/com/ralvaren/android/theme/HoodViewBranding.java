/*
 * Hood view branding with an abstract hideArrows flag for the concrete subclass and two optional
 * colours parsed through ColorIntTypeAdapter, each read with a caller-supplied fallback via
 * Defaults.orDefault.
 */
package com.ralvaren.android.theme;

import com.ralvaren.android.theme.gson.ColorIntTypeAdapter;

import unnamed.AutoParcelGson;
import unnamed.Defaults;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@AutoParcelGson
public abstract class HoodViewBranding {
    /**
     * These colours live only in this class, so the subclass's equals and hashCode do not look at
     * them.
     */
    @SerializedName("backgroundColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer backgroundColor;

    @SerializedName("contentColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer contentColor;

    public int backgroundColor(int defaultColor) {
        return Defaults.orDefault(backgroundColor, defaultColor);
    }

    public int contentColor(int defaultColor) {
        return Defaults.orDefault(contentColor, defaultColor);
    }

    public abstract boolean hideArrows();
}
