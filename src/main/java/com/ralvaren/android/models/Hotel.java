/*
 * Holds the full hotel configuration: facilities, branding, labels, feature flags, currency and
 * time zone. Display values are derived here from raw fields. Label getters fall back to string
 * resources, and currency formatting combines the currency's code with an optional ISO suffix. The
 * time zone, image URL list and ISO flag are computed on first use and cached in instance fields,
 * so later calls return the same objects. The app-wide instance is obtained through from(ctx).
 */
package com.ralvaren.android.models;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.inventory.FormField;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

import unnamed.ColorUtils;
import com.google.gson.annotations.SerializedName;
import unnamed.StringUtils;
import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Hotel extends AliceSortableEntity<Hotel> implements HotelBase {
    /**
     * A fractional part below this counts as a whole number when integer formatting is requested,
     * so a float such as 12.00001 still prints as 12.
     */
    private static final float CURRENCY_EPSILON = 0.0001f;
    /**
     * Prints at most two fraction digits and drops trailing zeros, so 12.50 becomes "12.5" and
     * 12.0 becomes "12".
     */
    private static final DecimalFormat PRICE_NUMBER_FMT = new DecimalFormat("#.##");

    Hotel() {

    }

    /**
     * Requires the application context to be RalvaRen; any other type throws ClassCastException.
     */
    static public Hotel from(Context ctx) {
        return ((RalvaRen)ctx.getApplicationContext()).getHotel();
    }

    /**
     * Offset in seconds; getDateTimeZone multiplies it by 1000 to get milliseconds.
     */
    abstract int timeZoneOffset();

    abstract Currency currency();

    abstract CurrencyFormatWrapper currencyFormat();

    abstract Image image();

    public abstract List<Facility> getFacilities();

    abstract List<Image> images();

    public abstract List<FormField> reservationFields();

    public abstract Float getLat();

    public abstract Float getLng();

    public abstract String getInformation();

    public abstract String getPhone();


    public abstract boolean isEnableMessaging();

    public abstract boolean isBroadcastMessagesEnabled();

    public abstract boolean isHideHotelInfo();

    abstract String hotelInfoLabelInternal();


    public abstract Integer getHotelInfoIconId();

    /**
     * Returns the hotel info label, or the default one if none is set
     * @param r resources to get default value
     * @return  hotel info label
     */
    public String getHotelInfoLabel(Resources r) {
        return StringUtils.orDefault(hotelInfoLabelInternal(), r.getString(R.string.hotel_info_default_label));
    }

    // uses the override label or gets the default via Resources
    public String getMyStayLabelOverride(Resources r) {
        return StringUtils.orDefault(myStayLabelOverrideInternal(),r.getString(R.string.my_stay_default_label));
    }

    /**
     * Should allow user to send messages to hotel
     * @return true if allow
     */
    public abstract boolean isAllowGuestMessaging();

    public abstract String getReservationLabelOverride();

    /*
         guest label override, null means no override exists
     */
    abstract String guestLabelOverrideInternal();

    /**
     * returns guest label, if not overridden returns the default placeholder
     * @param r to get default value
     * @return guest label
     */
    public String getGuestLabelOverride(Resources r) {
        return StringUtils.orDefault(guestLabelOverrideInternal(),r.getString(R.string.placeholder_guest));
    }

    public abstract boolean isInventoryEnabled();


    public abstract boolean isProfileScreenEnabled();

    public abstract KeyValue getThemeMobileHomeStyle();
            
    /**
     * Compares the key case-sensitively with "Modern". A missing style gives false, so the boxed
     * result is never null.
     */
    public Boolean isHomeStyleModern() {
        KeyValue homeStyle = getThemeMobileHomeStyle();
        return homeStyle != null && homeStyle.getKey().equals("Modern");
    }

    /**
     * Set from outside through setCustomFont; nothing in this class assigns it otherwise.
     */
    private File customFont;

    private DateTimeZone dateTimeZone;

    private TimeZone timeZone;

    /**
     * Built once by getImagesUrls and then returned as-is, so changes to the returned list persist
     * in this cache.
     */
    private transient List<String> mImagesUrls;

    /**
     * Linear scan that returns the first facility whose id matches, or null when none does.
     */
    public Facility getFacilityById(long facilityId) {
        for (Facility facility : getFacilities()) {
            if (facility.getId() == facilityId) {
                return facility;
            }
        }
        return null;
    }

    public String getImageUrl() {
        return Image.urlIfNonNull(image());
    }


    /**
     * Returns null while images() is null. Otherwise it copies each image URL in order on the
     * first call and reuses that list afterwards.
     */
    public List<String> getImagesUrls() {
        if (mImagesUrls == null && images() != null) {
            final int N = images().size();
            mImagesUrls = new ArrayList<>(N);
            for (int i = 0; i < N; ++i) {
                mImagesUrls.add(images().get(i).getUrl());
            }
        }
        return mImagesUrls;
    }



    @Override
    public int getColor() {
        return ColorUtils.getBrandingColor(this);
    }

    public File getCustomFont() {
        return customFont;
    }

    public void setCustomFont(File customFont) {
        this.customFont = customFont;
    }

    /**
     * The currency code is placed directly before the number. For example, with code "$" and value
     * 12.0, passing true prints "$12", while passing false, or a value of 12.5, prints "$12.50".
     * String.format uses the default locale, so the decimal separator follows it.
     */
    public String formatCurrency(float value, boolean alwaysUseHalfRoundToInt) {
        String moneyString;
        String code = currency().code;

        // value minus floor(value) is the fractional part. For 12.99999 it is 0.99999, so that
        // value takes the two-decimal branch and prints "13.00".
        if (alwaysUseHalfRoundToInt && (value - Math.floor(value)) < CURRENCY_EPSILON) {
            moneyString = String.format("%s%d", code, (int)value);
        } else {
            moneyString = String.format("%s%.2f", code, value);
        }

        // In ISO mode the ISO code is appended after a space, for example "$12.50 USD".
        return useIsoCurrencyFormat() ? String.format("%s %s", moneyString  , currency().isoCode) : moneyString;
    }

    /**
     * Prints the number alone, with no currency code or ISO suffix, using PRICE_NUMBER_FMT.
     */
    public String formatCurrencyWithoutSymbol(float value) {
        return PRICE_NUMBER_FMT.format(value);
    }

    public String formatCurrency(float value) {
        return formatCurrency(value, false);
    }

    /**
     * Computed once and cached. It is true only when the currency format's name is "WithIso" and
     * the currency has a non-empty isoCode.
     */
    public boolean useIsoCurrencyFormat() {
        if (useIsoCurrencyFormatIntrnl == null) {
            useIsoCurrencyFormatIntrnl = currencyFormat() != null && currencyFormat().isIso()
                        && !TextUtils.isEmpty(currency().isoCode);
        }

        return useIsoCurrencyFormatIntrnl;
    }

    /**
     * A null value means the flag has not been computed yet. Being transient keeps it out of
     * serialization.
     */
    private transient Boolean useIsoCurrencyFormatIntrnl;

    /**
     * Derived from getDateTimeZone on first use, so both objects describe the same fixed offset.
     */
    public TimeZone getTimeZone() {
        if(timeZone == null){
            timeZone = getDateTimeZone().toTimeZone();
        }
        return timeZone;
    }

    public DateTimeZone getDateTimeZone() {
        if (dateTimeZone == null) {
            // Builds a fixed-offset zone. For example, an offset of 3600 seconds becomes 3,600,000
            // ms, which is +01:00. The zone has no daylight-saving rules.
            dateTimeZone = DateTimeZone.forOffsetMillis(timeZoneOffset() * 1000);
        }
        return dateTimeZone;
    }

    /**
     * Returns null when there is no background image. Otherwise it returns the image's URL, or an
     * attachment URL built from the image's id when that URL is null.
     */
    @Override
    public String getBackgroundUrl() {
        return Image.urlByIdOrImageUrl(backgroundImage());
    }

    /**
     * Wraps the currency format name from the "name" JSON key. A null name is treated as not ISO.
     */
    static class CurrencyFormatWrapper implements Serializable {
        @SerializedName(value = "name")
        private String name;

        public static final String ISO_FORMAT = "WithIso";

        public boolean isIso() {
            return ISO_FORMAT.equals(name);
        }
    }

    /**
     * code is the prefix printed before amounts, and isoCode is the suffix used in ISO mode; both
     * come from JSON keys of the same names.
     */
    static class Currency implements Serializable{
        @SerializedName(value = "code")
        private String code;
        @SerializedName(value = "isoCode")
        private String isoCode;
    }


}
