package com.ralvaren.android.theme;

import com.ralvaren.android.theme.gson.ColorIntTypeAdapter;

import unnamed.Defaults;
import com.google.gson.annotations.JsonAdapter;
import unnamed.JsonKey;

/**
 * Every colour is optional and resolved against a caller default.
 */
public class LoginScreenBranding {

    @JsonKey("backgroundColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer backgroundColor;

    @JsonKey("inputsDimColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer inputsDimColor;

    @JsonKey("inputsTextColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer inputsTextColor;

    @JsonKey("contentColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer contentColor;

    @JsonKey("errorTextColor")
    @JsonAdapter(ColorIntTypeAdapter.class)
    private Integer errorTextColor;

    /**
     * This field has no accessor in this class.
     */
    @JsonKey("statusBarStyle")
    private StatusBarStyle statusBarStyle;

    /**
     * Returns the parsed colour, or defaultColor when the JSON omitted it.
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

    /**
     * Parsed from the JSON strings "Dark" and "Light".
     */
    public enum StatusBarStyle {
        @JsonKey("Dark")
        DARK,
        @JsonKey("Light")
        LIGHT
    }
}
