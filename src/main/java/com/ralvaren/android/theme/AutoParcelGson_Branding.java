/*
 * Immutable concrete Branding that holds the property-level and property-group-level branding,
 * which Gson maps from the JSON keys "property" and "propertyGroup". The constructor refuses
 * nulls, so equals, hashCode and toString call into both fields without checks.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Branding extends Branding {

    @SerializedName("property")
    private final PropertyBranding propertyBranding;

    @SerializedName("propertyGroup")
    private final PropertyGroupBranding propertyGroupBranding;

    /**
     * Each argument is checked before it is assigned, and the NullPointerException names the first
     * one that is null.
     */
    AutoParcelGson_Branding(
            PropertyBranding propertyBranding,
            PropertyGroupBranding propertyGroupBranding) {
        if (propertyBranding == null) {
            throw new NullPointerException("Null propertyBranding");
        }
        this.propertyBranding = propertyBranding;
        if (propertyGroupBranding == null) {
            throw new NullPointerException("Null propertyGroupBranding");
        }
        this.propertyGroupBranding = propertyGroupBranding;
    }

    @Override
    public PropertyBranding propertyBranding() {
        return propertyBranding;
    }

    @Override
    public PropertyGroupBranding propertyGroupBranding() {
        return propertyGroupBranding;
    }

    @Override
    public String toString() {
        return "Branding{"
                + "propertyBranding=" + propertyBranding + ", "
                + "propertyGroupBranding=" + propertyGroupBranding
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Branding is accepted, not just this class, and the other side is read through its
        // accessors, so both components must compare equal.
        if (o instanceof Branding) {
            Branding that = (Branding) o;
            return (this.propertyBranding.equals(that.propertyBranding()))
                    && (this.propertyGroupBranding.equals(that.propertyGroupBranding()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so
        // field order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= propertyBranding.hashCode();
        h *= 1000003;
        h ^= propertyGroupBranding.hashCode();
        return h;
    }

}
