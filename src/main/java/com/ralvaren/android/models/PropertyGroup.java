/*
 * Represents a property group with its name, environment host and optional logo; getLogoUrl
 * returns null when there is no logo.
 */
package com.ralvaren.android.models;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class PropertyGroup implements AliceEntity{
    PropertyGroup() {
    }

    public abstract String getName();

    public abstract String getEnvironmentHost();

    public String getLogoUrl() {
        return Image.urlIfNonNull(logo());
    }

    abstract Image logo();
}
