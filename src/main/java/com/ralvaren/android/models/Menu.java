/*
 * Represents a menu with its groups, items, options, opening times as strings, and delivery flags.
 * getImageUrl returns null when the menu has no image.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Menu extends AliceSortableEntity<Menu> implements Parcelable {
    Menu() {}

    public abstract String getInformation();

    public abstract String getDeliveryTimeLabel();

    public abstract boolean isDisableDelivery();

    public abstract String getName();
    public abstract String getStartTimeS();
    public abstract String getEndTimeS();

    public abstract List<MenuItemGroup> getMenuItemGroups();

    public abstract List<MenuItem> getMenuItems();

    public abstract List<MenuItemOption> getMenuOptions();

    public abstract boolean isPerItemDeliveryTime();

    public abstract boolean isViewOnly();

    abstract Image image();

    public String getImageUrl() {
        return Image.urlIfNonNull(image());
    }



}
