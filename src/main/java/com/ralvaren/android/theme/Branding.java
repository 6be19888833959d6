package com.ralvaren.android.theme;

import unnamed.AutoGson;

/**
 * Root of the branding tree, with a property part and a group part.
 */
@AutoGson
public abstract class Branding {

    public abstract PropertyBranding propertyBranding();

    public abstract PropertyGroupBranding propertyGroupBranding();

}
