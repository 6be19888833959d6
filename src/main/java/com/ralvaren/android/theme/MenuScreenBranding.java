/*
 * Menu screen branding where the price-alignment flag is abstract for the concrete subclass, while
 * the description text style is an int field parsed by TextStyleTypeAdapter.
 */
package com.ralvaren.android.theme;

import com.ralvaren.android.theme.gson.TextStyleTypeAdapter;

import unnamed.AutoParcelGson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

@AutoParcelGson
public abstract class MenuScreenBranding {

    public abstract boolean alignMenuItemPriceRight();

    @SerializedName("menuItemDescriptionStyle")
    @JsonAdapter(TextStyleTypeAdapter.class)
    private int menuItemDescriptionStyle;

    public int menuItemDescriptionStyle() {
        return menuItemDescriptionStyle;
    }
}
