/*
 * Represents an orderable menu item. Order totals ignore its numeric price whenever
 * priceTextOverride is non-empty and show that text instead. getImageUrl returns null when there
 * is no image.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class MenuItem extends AliceSortableEntity<MenuItem> implements Parcelable {

    MenuItem() {}

    public abstract String getName();
    public abstract float getPrice();
    public abstract MenuItemGroup getMenuItemGroup();
    public abstract List<MenuItemOption> getMenuItemOptions();
    abstract Image image();
    public abstract String getInformation();
    public abstract String getPriceTextOverride();


    public String getImageUrl() {
        return Image.urlIfNonNull(image());
    }
}
