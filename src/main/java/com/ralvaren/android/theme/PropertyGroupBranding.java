package com.ralvaren.android.theme;

import unnamed.ValueType;

/**
 * Branding shared by a group of properties.
 */
@ValueType
public abstract class PropertyGroupBranding {

  public abstract PropertySelectionScreenBranding propertySelectionBranding();

}
