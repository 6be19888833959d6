/*
 * Branding value with no fields: every PropertySelectionScreenBranding instance equals every
 * other, hashCode is always 1, and toString prints PropertySelectionScreenBranding{}.
 */
package com.ralvaren.android.theme;

final class AutoParcelGson_PropertySelectionScreenBranding extends PropertySelectionScreenBranding {

    AutoParcelGson_PropertySelectionScreenBranding() {
    }

    @Override
    public String toString() {
        return "PropertySelectionScreenBranding{"
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // With no fields to compare, the type check alone decides equality.
        return o instanceof PropertySelectionScreenBranding;
    }

    @Override
    public int hashCode() {
        int h = 1;
        return h;
    }

}
