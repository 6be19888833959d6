/*
 * Login screen branding read from JSON: five optional colours parsed through ColorIntTypeAdapter
 * and a status bar style mapped from "Dark" or "Light". Each colour getter takes a caller fallback
 * and hands it, with the stored value, to Defaults.orDefault.
 */
package com.ralvaren.android.theme;

import com.ralvaren.android.theme.gson.ColorIntTypeAdapter;

import unnamed.Defaults;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class LoginScreenBranding {

    @SerializedName("backgroundColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer backgroundColor;

    @SerializedName("inputsDimColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer inputsDimColor;

    @SerializedName("inputsTextColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer inputsTextColor;

    @SerializedName("contentColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer contentColor;

    @SerializedName("errorTextColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer errorTextColor;

    /**
     * A plain enum field with no adapter; a missing key leaves it null.
     */
    @SerializedName("statusBarStyle")
    private StatusBarStyle statusBarStyle;

    /**
     * Each getter uses only its own field and its argument; no stored colour serves as a fallback
     * for another.
     */
    public int backgroundColor(int defaultColor) {
        return Defaults.orDefault(backgroundColor, defaultColor);
    }

    public int contentColor(int defaultColor) {
        return Defaults.orDefault(contentColor, defaultColor);
    }

    public int errorTextColor(int defaultColor) {
        return Defaults.orDefault(errorTextColor, defaultColor);
    }

    public int inputsDimColor(int defaultColor) {
        return Defaults.orDefault(inputsDimColor, defaultColor);
    }

    public int inputsTextColor(int defaultColor) {
        return Defaults.orDefault(inputsTextColor, defaultColor);
    }

    public enum StatusBarStyle {
        @SerializedName("Dark")
        DARK,
        @SerializedName("Light")
        LIGHT
    }
}
