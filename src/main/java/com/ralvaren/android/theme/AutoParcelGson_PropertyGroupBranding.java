/*
 * Immutable concrete PropertyGroupBranding that wraps one required part, the property-selection
 * screen branding. Gson fills it from the JSON key "propertySelectionScreen", although the field
 * is named propertySelectionBranding. Every other method delegates to that part.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_PropertyGroupBranding extends PropertyGroupBranding {

    @SerializedName("propertySelectionScreen")
    private final PropertySelectionScreenBranding propertySelectionBranding;

    AutoParcelGson_PropertyGroupBranding(
            PropertySelectionScreenBranding propertySelectionBranding) {
        // A null part is refused here, which lets equals, hashCode and toString use it without
        // checks.
        if (propertySelectionBranding == null) {
            throw new NullPointerException("Null propertySelectionBranding");
        }
        this.propertySelectionBranding = propertySelectionBranding;
    }

    @Override
    public PropertySelectionScreenBranding propertySelectionBranding() {
        return propertySelectionBranding;
    }

    @Override
    public String toString() {
        return "PropertyGroupBranding{"
                + "propertySelectionBranding=" + propertySelectionBranding
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PropertyGroupBranding) {
            PropertyGroupBranding that = (PropertyGroupBranding) o;
            return (this.propertySelectionBranding.equals(that.propertySelectionBranding()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // One round of the shared scheme: 1 times 1000003, then XOR the part's hash; for example,
        // a part hash of 5 gives 1000006.
        int h = 1;
        h *= 1000003;
        h ^= propertySelectionBranding.hashCode();
        return h;
    }

}
