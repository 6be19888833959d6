/*
 * Immutable concrete HoodViewBranding that carries only the hideArrows flag, read from the JSON
 * key "hideArrows". Equality and hashing use that flag alone and not the colour fields held in the
 * parent class.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_HoodViewBranding extends HoodViewBranding {

    @SerializedName("hideArrows")
    private final boolean hideArrows;

    AutoParcelGson_HoodViewBranding(
            boolean hideArrows) {
        this.hideArrows = hideArrows;
    }

    @Override
    public boolean hideArrows() {
        return hideArrows;
    }

    @Override
    public String toString() {
        return "HoodViewBranding{"
                + "hideArrows=" + hideArrows
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HoodViewBranding) {
            HoodViewBranding that = (HoodViewBranding) o;
            return (this.hideArrows == that.hideArrows());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses, so the result is 1001100 for true
        // and 1001110 for false.
        h ^= hideArrows ? 1231 : 1237;
        return h;
    }

}
