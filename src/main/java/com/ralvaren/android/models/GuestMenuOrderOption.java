/*
 * Pairs one chosen menu option with the value shown for it in a placed order.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class GuestMenuOrderOption implements Parcelable {

    GuestMenuOrderOption() {}

    public abstract MenuItemOption getMenuOption();

    public abstract String getDisplayValue();

}
