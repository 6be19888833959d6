/*
 * Immutable concrete PropertyBranding that gathers the per-screen branding objects for one
 * property: hotel home, login, my stay, menu, hood view and floating checkout, each read from its
 * own JSON key. The constructor rejects any null part, so later code can call into every part
 * without checks. Equals, hashCode and toString each walk the six parts in the same fixed order
 * and delegate to each part's own methods. Whether two PropertyBranding objects match therefore
 * depends on each part's own equality rules.
 */
package com.ralvaren.android.theme;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_PropertyBranding extends PropertyBranding {

    /**
     * JSON keys drop the "Branding" suffix of the field names; for example, "hotelHomeScreen"
     * fills hotelHomeScreenBranding and "hoodView" fills hoodViewBranding.
     */
    @SerializedName("hotelHomeScreen")
    private final HotelHomeScreenBranding hotelHomeScreenBranding;

    @SerializedName("loginScreen")
    private final LoginScreenBranding loginScreenBranding;

    @SerializedName("myStayScreen")
    private final MyStayScreenBranding myStayScreenBranding;

    @SerializedName("menuScreen")
    private final MenuScreenBranding menuScreenBranding;

    @SerializedName("hoodView")
    private final HoodViewBranding hoodViewBranding;

    @SerializedName("floatingCheckoutView")
    private final FloatingCheckoutViewBranding floatingCheckoutViewBranding;

    /**
     * All six parts are required. The checks run in declaration order, so the exception names the
     * first missing part in that order.
     */
    AutoParcelGson_PropertyBranding(
            HotelHomeScreenBranding hotelHomeScreenBranding,
            LoginScreenBranding loginScreenBranding,
            MyStayScreenBranding myStayScreenBranding,
            MenuScreenBranding menuScreenBranding,
            HoodViewBranding hoodViewBranding,
            FloatingCheckoutViewBranding floatingCheckoutViewBranding) {
        if (hotelHomeScreenBranding == null) {
            throw new NullPointerException("Null hotelHomeScreenBranding");
        }
        this.hotelHomeScreenBranding = hotelHomeScreenBranding;
        if (loginScreenBranding == null) {
            throw new NullPointerException("Null loginScreenBranding");
        }
        this.loginScreenBranding = loginScreenBranding;
        if (myStayScreenBranding == null) {
            throw new NullPointerException("Null myStayScreenBranding");
        }
        this.myStayScreenBranding = myStayScreenBranding;
        if (menuScreenBranding == null) {
            throw new NullPointerException("Null menuScreenBranding");
        }
        this.menuScreenBranding = menuScreenBranding;
        if (hoodViewBranding == null) {
            throw new NullPointerException("Null hoodViewBranding");
        }
        this.hoodViewBranding = hoodViewBranding;
        if (floatingCheckoutViewBranding == null) {
            throw new NullPointerException("Null floatingCheckoutViewBranding");
        }
        this.floatingCheckoutViewBranding = floatingCheckoutViewBranding;
    }

    @Override
    public HotelHomeScreenBranding hotelHomeScreenBranding() {
        return hotelHomeScreenBranding;
    }

    @Override
    public LoginScreenBranding loginScreenBranding() {
        return loginScreenBranding;
    }

    @Override
    public MyStayScreenBranding myStayScreenBranding() {
        return myStayScreenBranding;
    }

    @Override
    public MenuScreenBranding menuScreenBranding() {
        return menuScreenBranding;
    }

    @Override
    public HoodViewBranding hoodViewBranding() {
        return hoodViewBranding;
    }

    @Override
    public FloatingCheckoutViewBranding floatingCheckoutViewBranding() {
        return floatingCheckoutViewBranding;
    }

    @Override
    public String toString() {
        return "PropertyBranding{"
                + "hotelHomeScreenBranding=" + hotelHomeScreenBranding + ", "
                + "loginScreenBranding=" + loginScreenBranding + ", "
                + "myStayScreenBranding=" + myStayScreenBranding + ", "
                + "menuScreenBranding=" + menuScreenBranding + ", "
                + "hoodViewBranding=" + hoodViewBranding + ", "
                + "floatingCheckoutViewBranding=" + floatingCheckoutViewBranding
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PropertyBranding is accepted and the other side is read through its accessors; the
        // && chain stops at the first part that differs.
        if (o instanceof PropertyBranding) {
            PropertyBranding that = (PropertyBranding) o;
            return (this.hotelHomeScreenBranding.equals(that.hotelHomeScreenBranding()))
                    && (this.loginScreenBranding.equals(that.loginScreenBranding()))
                    && (this.myStayScreenBranding.equals(that.myStayScreenBranding()))
                    && (this.menuScreenBranding.equals(that.menuScreenBranding()))
                    && (this.hoodViewBranding.equals(that.hoodViewBranding()))
                    && (this.floatingCheckoutViewBranding.equals(that.floatingCheckoutViewBranding()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Six rounds of multiply by 1000003 then XOR, one per part in declaration order, so
        // exchanging the hashes of two parts changes the result; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= hotelHomeScreenBranding.hashCode();
        h *= 1000003;
        h ^= loginScreenBranding.hashCode();
        h *= 1000003;
        h ^= myStayScreenBranding.hashCode();
        h *= 1000003;
        h ^= menuScreenBranding.hashCode();
        h *= 1000003;
        h ^= hoodViewBranding.hashCode();
        h *= 1000003;
        h ^= floatingCheckoutViewBranding.hashCode();
        return h;
    }

}
