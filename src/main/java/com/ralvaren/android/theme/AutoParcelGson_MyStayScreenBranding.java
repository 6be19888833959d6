/*
 * Immutable concrete MyStayScreenBranding that wraps one flag read from the JSON key
 * "hideReservationDuration", with toString, equality and hashing all based on that flag.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MyStayScreenBranding extends MyStayScreenBranding {

    @SerializedName("hideReservationDuration")
    private final boolean hideReservationDuration;

    AutoParcelGson_MyStayScreenBranding(
            boolean hideReservationDuration) {
        this.hideReservationDuration = hideReservationDuration;
    }

    @Override
    public boolean hideReservationDuration() {
        return hideReservationDuration;
    }

    @Override
    public String toString() {
        return "MyStayScreenBranding{"
                + "hideReservationDuration=" + hideReservationDuration
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MyStayScreenBranding is accepted and compared through its accessor, so a different
        // subclass with the same flag counts as equal.
        if (o instanceof MyStayScreenBranding) {
            MyStayScreenBranding that = (MyStayScreenBranding) o;
            return (this.hideReservationDuration == that.hideReservationDuration());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1000003 XOR 1231 is 1001100 (true) and 1000003 XOR 1237 is 1001110 (false).
        h ^= hideReservationDuration ? 1231 : 1237;
        return h;
    }

}
