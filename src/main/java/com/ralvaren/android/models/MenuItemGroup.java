/*
 * Represents a named, sortable group that menu items belong to.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class MenuItemGroup extends AliceSortableEntity<MenuItemGroup> implements Parcelable {

    MenuItemGroup() {}

    public abstract String getName();
}
