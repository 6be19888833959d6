package com.ralvaren.android;

/**
 * White-label start ids: defaultGroupId is a fixed property id, noGroupId a fixed property-group
 * id. Both null (this flavor) means the start screen offers the property search.
 */
public final class Constants {
    /**
     * Public and not final so a flavor can assign them. Null means unset.
     */
    public static Long defaultGroupId = null;
    public static Long noGroupId = null;

    private Constants() {}
}
