/*
 * Abstract root of the branding tree, exposing property and property-group branding through two
 * accessors.
 */
package com.ralvaren.android.theme;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Branding {

    public abstract PropertyBranding propertyBranding();

    public abstract PropertyGroupBranding propertyGroupBranding();

}
