/*
 * Immutable concrete MenuScreenBranding that holds the price-alignment flag from the JSON key
 * "alignMenuItemPriceRight". Equals and hashCode look only at this flag, so the description style
 * kept in the parent class does not affect them.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MenuScreenBranding extends MenuScreenBranding {

    @SerializedName("alignMenuItemPriceRight")
    private final boolean alignMenuItemPriceRight;

    AutoParcelGson_MenuScreenBranding(
            boolean alignMenuItemPriceRight) {
        this.alignMenuItemPriceRight = alignMenuItemPriceRight;
    }

    @Override
    public boolean alignMenuItemPriceRight() {
        return alignMenuItemPriceRight;
    }

    @Override
    public String toString() {
        return "MenuScreenBranding{"
                + "alignMenuItemPriceRight=" + alignMenuItemPriceRight
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MenuScreenBranding matches when its accessor returns the same flag, whatever its
        // concrete class.
        if (o instanceof MenuScreenBranding) {
            MenuScreenBranding that = (MenuScreenBranding) o;
            return (this.alignMenuItemPriceRight == that.alignMenuItemPriceRight());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Uses the same scheme as Boolean.hashCode, giving 1001100 when the flag is true and
        // 1001110 when it is false.
        h ^= alignMenuItemPriceRight ? 1231 : 1237;
        return h;
    }

}
