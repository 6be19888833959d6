/*
 * Declares the group-level branding, which carries only the property selection screen's branding.
 */
package com.ralvaren.android.theme;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class PropertyGroupBranding {

  public abstract PropertySelectionScreenBranding propertySelectionBranding();

}
