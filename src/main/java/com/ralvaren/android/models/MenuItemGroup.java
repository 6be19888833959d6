package com.ralvaren.android.models;

import android.os.Parcelable;

import unnamed.ValueType;

/**
 * Sortable group of menu items, identified by name.
 */
@ValueType
public abstract class MenuItemGroup extends AliceSortableEntity<MenuItemGroup> implements Parcelable {

    MenuItemGroup() {}

    public abstract String getName();
}
