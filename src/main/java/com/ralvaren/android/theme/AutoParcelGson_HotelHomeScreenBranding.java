/*
 * Immutable concrete HotelHomeScreenBranding that stores the facility-icon flag and the layout
 * style, read from the JSON keys "showFacilityIcons" and "style". Style must be non-null, so
 * equals and hashCode call its methods directly. The separator colour, text colour and cell margin
 * fields kept in the parent class play no part in them.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_HotelHomeScreenBranding extends HotelHomeScreenBranding {

    @SerializedName("showFacilityIcons")
    private final boolean showFacilityIcons;

    @SerializedName("style")
    private final HotelHomeScreenBranding.HotelHomeStyle style;

    AutoParcelGson_HotelHomeScreenBranding(
            boolean showFacilityIcons,
            HotelHomeScreenBranding.HotelHomeStyle style) {
        this.showFacilityIcons = showFacilityIcons;
        // Only style is checked, because the boolean cannot be null.
        if (style == null) {
            throw new NullPointerException("Null style");
        }
        this.style = style;
    }

    @Override
    public boolean showFacilityIcons() {
        return showFacilityIcons;
    }

    @Override
    public HotelHomeScreenBranding.HotelHomeStyle style() {
        return style;
    }

    @Override
    public String toString() {
        return "HotelHomeScreenBranding{"
                + "showFacilityIcons=" + showFacilityIcons + ", "
                + "style=" + style
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HotelHomeScreenBranding) {
            HotelHomeScreenBranding that = (HotelHomeScreenBranding) o;
            return (this.showFacilityIcons == that.showFacilityIcons())
                    && (this.style.equals(that.style()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The flag goes in as 1231 or 1237 and then the style's hash is mixed in; with the flag
        // true the value is 1001100 before the style round.
        int h = 1;
        h *= 1000003;
        h ^= showFacilityIcons ? 1231 : 1237;
        h *= 1000003;
        h ^= style.hashCode();
        return h;
    }

}
