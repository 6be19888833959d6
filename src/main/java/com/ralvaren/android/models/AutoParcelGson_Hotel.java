/*
 * Holds one hotel's settings in final fields as a subclass of Hotel, filled either from JSON
 * through Gson or from an Android Parcel. The JSON keys come from the @SerializedName annotations
 * and often differ from the Java field names. The main constructor stores all 43 values and
 * rejects a null name, currency or home-style KeyValue. The Parcel constructor reads the same 43
 * values in a fixed order and passes them to that constructor, so the same null checks apply.
 * writeToParcel must write in exactly that order, and CREATOR is how Android rebuilds an instance
 * from a parcel.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.inventory.FormField;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Overrides Hotel's accessors, both the public ones and the package-private ones, by returning the
 * stored field and nothing more. Every field is final, so the values are fixed once built; only
 * the objects inside the lists can still change.
 */
final class AutoParcelGson_Hotel extends Hotel {

    /**
     * Gson matches each JSON key to the field below it using the annotation's value, not the
     * field's Java name, so renaming a field is harmless but changing a value string breaks
     * parsing of that key.
     */
    @SerializedName(value = "id")
    private final long getId;
    @SerializedName(value = "name")
    private final String getName;
    @SerializedName(value = "address")
    private final String getAddress;
    @SerializedName(value = "customUrl")
    private final String getCustomUrl;
    @SerializedName(value = "customFontUrl")
    private final String getCustomFontUrl;
    /**
     * The JSON key "color" fills colorInternal, which is exposed through the package-private-style
     * accessor colorInternal() rather than a public getter.
     */
    @SerializedName(value = "color")
    private final String colorInternal;
    @SerializedName(value = "backgroundImageId")
    private final long backgroundImageId;
    @SerializedName(value = "backgroundImage")
    private final Image backgroundImage;
    @SerializedName(value = "welcomeMobileTemplate")
    private final String getWelcomeMobileTemplate;
    @SerializedName(value = "confirmationNumberLabelOverride")
    private final String getConfirmationNumberLabelOverride;
    @SerializedName(value = "roomLabelOverride")
    private final String getRoomLabelOverride;
    /**
     * The key is spelled "mystayLabelOverride" with a lowercase s, while the field and accessor
     * use "myStay"; the JSON must match the annotation spelling exactly.
     */
    @SerializedName(value = "mystayLabelOverride")
    private final String myStayLabelOverrideInternal;
    @SerializedName(value = "preArrivalLoginEnabled")
    private final boolean isPreArrivalLoginEnabled;
    @SerializedName(value = "preArrivalLabelOverride")
    private final String getPreArrivalLabelOverride;
    @SerializedName(value = "inHouseLoginEnabled")
    private final boolean isInHouseLoginEnabled;
    @SerializedName(value = "inHouseLabelOverride")
    private final String getInHouseLabelOverride;
    @SerializedName(value = "allowRequestAccessOnLogin")
    private final boolean isAllowRequestAccessOnLogin;
    /**
     * The key "requireAuthentication" feeds isGuestAuthRequired, and "requestAccessOnly" below
     * feeds isInRequestAccessOnlyMode, so the JSON name and the accessor name differ for both.
     */
    @SerializedName(value = "requireAuthentication")
    private final boolean isGuestAuthRequired;
    @SerializedName(value = "requestAccessOnly")
    private final boolean isInRequestAccessOnlyMode;
    @SerializedName(value = "environmentHost")
    private final String getEnvironmentHost;
    /**
     * sortIndex, lat, lng and hotelInfoIconId use boxed Integer and Float, so they can hold null
     * for "not set"; the primitive long, int and boolean fields cannot.
     */
    @SerializedName(value = "sortIndex")
    private final Integer getSortIndex;
    @SerializedName(value = "phone")
    private final String getPhone;
    @SerializedName(value = "information")
    private final String getInformation;
    @SerializedName(value = "lat")
    private final Float getLat;
    @SerializedName(value = "lng")
    private final Float getLng;
    @SerializedName(value = "currency")
    private final Hotel.Currency currency;
    @SerializedName(value = "currencyFormat")
    private final Hotel.CurrencyFormatWrapper currencyFormat;
    @SerializedName(value = "image")
    private final Image image;
    @SerializedName(value = "images")
    private final List<Image> images;
    @SerializedName(value = "facilities")
    private final List<Facility> getFacilities;
    /**
     * The key "timezoneSec" fills timeZoneOffset, which only package code can read through
     * timeZoneOffset().
     */
    @SerializedName(value = "timezoneSec")
    private final int timeZoneOffset;
    @SerializedName(value = "guestLabelOverride")
    private final String guestLabelOverrideInternal;
    @SerializedName(value = "reservationLabelOverride")
    private final String getReservationLabelOverride;
    /**
     * The key "hotelInfoLabelOrDefault" fills hotelInfoLabelInternal.
     */
    @SerializedName(value = "hotelInfoLabelOrDefault")
    private final String hotelInfoLabelInternal;
    @SerializedName(value = "hotelInfoIconId")
    private final Integer getHotelInfoIconId;
    @SerializedName(value = "allowGuestMessaging")
    private final boolean isAllowGuestMessaging;
    /**
     * "allowMessaging" feeds isEnableMessaging and is a separate key from "allowGuestMessaging"
     * above, so the two flags are read and stored independently.
     */
    @SerializedName(value = "allowMessaging")
    private final boolean isEnableMessaging;
    @SerializedName(value = "hideHotelInfo")
    private final boolean isHideHotelInfo;
    @SerializedName(value = "enableInventory")
    private final boolean isInventoryEnabled;
    @SerializedName(value = "enableProfileScreenForGuests")
    private final boolean isProfileScreenEnabled;
    /**
     * The key "reservationCustomFields" fills reservationFields; "enableInventory",
     * "enableProfileScreenForGuests" and "enableBroadcastMessages" nearby also map to fields whose
     * names differ from their keys.
     */
    @SerializedName(value = "reservationCustomFields")
    private final List<FormField> reservationFields;
    @SerializedName(value = "enableBroadcastMessages")
    private final boolean isBroadcastMessagesEnabled;
    @SerializedName(value = "themeMobileHomeStyle")
    private final KeyValue getThemeMobileHomeStyle;

    /**
     * The parameter order must stay the same as the read order in the Parcel constructor and the
     * write order in writeToParcel, because all three line up only by position.
     */
    AutoParcelGson_Hotel(
            long getId,
            String getName,
            String getAddress,
            String getCustomUrl,
            String getCustomFontUrl,
            String colorInternal,
            long backgroundImageId,
            Image backgroundImage,
            String getWelcomeMobileTemplate,
            String getConfirmationNumberLabelOverride,
            String getRoomLabelOverride,
            String myStayLabelOverrideInternal,
            boolean isPreArrivalLoginEnabled,
            String getPreArrivalLabelOverride,
            boolean isInHouseLoginEnabled,
            String getInHouseLabelOverride,
            boolean isAllowRequestAccessOnLogin,
            boolean isGuestAuthRequired,
            boolean isInRequestAccessOnlyMode,
            String getEnvironmentHost,
            Integer getSortIndex,
            String getPhone,
            String getInformation,
            Float getLat,
            Float getLng,
            Hotel.Currency currency,
            Hotel.CurrencyFormatWrapper currencyFormat,
            Image image,
            List<Image> images,
            List<Facility> getFacilities,
            int timeZoneOffset,
            String guestLabelOverrideInternal,
            String getReservationLabelOverride,
            String hotelInfoLabelInternal,
            Integer getHotelInfoIconId,
            boolean isAllowGuestMessaging,
            boolean isEnableMessaging,
            boolean isHideHotelInfo,
            boolean isInventoryEnabled,
            boolean isProfileScreenEnabled,
            List<FormField> reservationFields,
            boolean isBroadcastMessagesEnabled,
            KeyValue getThemeMobileHomeStyle) {
        this.getId = getId;
        // The name is one of only three values refused when null; the message names the field so a
        // failed parcel read or direct construction shows which value was missing.
        if (getName == null) {
            throw new NullPointerException("Null getName");
        }
        this.getName = getName;
        this.getAddress = getAddress;
        this.getCustomUrl = getCustomUrl;
        this.getCustomFontUrl = getCustomFontUrl;
        this.colorInternal = colorInternal;
        this.backgroundImageId = backgroundImageId;
        this.backgroundImage = backgroundImage;
        this.getWelcomeMobileTemplate = getWelcomeMobileTemplate;
        this.getConfirmationNumberLabelOverride = getConfirmationNumberLabelOverride;
        this.getRoomLabelOverride = getRoomLabelOverride;
        this.myStayLabelOverrideInternal = myStayLabelOverrideInternal;
        this.isPreArrivalLoginEnabled = isPreArrivalLoginEnabled;
        this.getPreArrivalLabelOverride = getPreArrivalLabelOverride;
        this.isInHouseLoginEnabled = isInHouseLoginEnabled;
        this.getInHouseLabelOverride = getInHouseLabelOverride;
        this.isAllowRequestAccessOnLogin = isAllowRequestAccessOnLogin;
        this.isGuestAuthRequired = isGuestAuthRequired;
        this.isInRequestAccessOnlyMode = isInRequestAccessOnlyMode;
        this.getEnvironmentHost = getEnvironmentHost;
        this.getSortIndex = getSortIndex;
        this.getPhone = getPhone;
        this.getInformation = getInformation;
        this.getLat = getLat;
        this.getLng = getLng;
        // currency is required, but currencyFormat on the next lines is stored even when null.
        if (currency == null) {
            throw new NullPointerException("Null currency");
        }
        this.currency = currency;
        this.currencyFormat = currencyFormat;
        this.image = image;
        this.images = images;
        this.getFacilities = getFacilities;
        this.timeZoneOffset = timeZoneOffset;
        this.guestLabelOverrideInternal = guestLabelOverrideInternal;
        this.getReservationLabelOverride = getReservationLabelOverride;
        this.hotelInfoLabelInternal = hotelInfoLabelInternal;
        this.getHotelInfoIconId = getHotelInfoIconId;
        this.isAllowGuestMessaging = isAllowGuestMessaging;
        this.isEnableMessaging = isEnableMessaging;
        this.isHideHotelInfo = isHideHotelInfo;
        this.isInventoryEnabled = isInventoryEnabled;
        this.isProfileScreenEnabled = isProfileScreenEnabled;
        this.reservationFields = reservationFields;
        this.isBroadcastMessagesEnabled = isBroadcastMessagesEnabled;
        // The home-style KeyValue is the last required value; a parcel written from an instance
        // always has it, since writeToParcel copies fields that already passed these checks.
        if (getThemeMobileHomeStyle == null) {
            throw new NullPointerException("Null getThemeMobileHomeStyle");
        }
        this.getThemeMobileHomeStyle = getThemeMobileHomeStyle;
    }

    @Override
    public long getId() {
        return getId;
    }

    @Override
    public String getName() {
        return getName;
    }

    @Override
    public String getAddress() {
        return getAddress;
    }

    @Override
    public String getCustomUrl() {
        return getCustomUrl;
    }

    @Override
    public String getCustomFontUrl() {
        return getCustomFontUrl;
    }

    @Override
    public String colorInternal() {
        return colorInternal;
    }

    @Override
    public long backgroundImageId() {
        return backgroundImageId;
    }

    @Override
    public Image backgroundImage() {
        return backgroundImage;
    }

    @Override
    public String getWelcomeMobileTemplate() {
        return getWelcomeMobileTemplate;
    }

    @Override
    public String getConfirmationNumberLabelOverride() {
        return getConfirmationNumberLabelOverride;
    }

    @Override
    public String getRoomLabelOverride() {
        return getRoomLabelOverride;
    }

    @Override
    public String myStayLabelOverrideInternal() {
        return myStayLabelOverrideInternal;
    }

    @Override
    public boolean isPreArrivalLoginEnabled() {
        return isPreArrivalLoginEnabled;
    }

    @Override
    public String getPreArrivalLabelOverride() {
        return getPreArrivalLabelOverride;
    }

    @Override
    public boolean isInHouseLoginEnabled() {
        return isInHouseLoginEnabled;
    }

    @Override
    public String getInHouseLabelOverride() {
        return getInHouseLabelOverride;
    }

    @Override
    public boolean isAllowRequestAccessOnLogin() {
        return isAllowRequestAccessOnLogin;
    }

    @Override
    public boolean isGuestAuthRequired() {
        return isGuestAuthRequired;
    }

    @Override
    public boolean isInRequestAccessOnlyMode() {
        return isInRequestAccessOnlyMode;
    }

    @Override
    public String getEnvironmentHost() {
        return getEnvironmentHost;
    }

    @Override
    public Integer getSortIndex() {
        return getSortIndex;
    }

    @Override
    public String getPhone() {
        return getPhone;
    }

    @Override
    public String getInformation() {
        return getInformation;
    }

    @Override
    public Float getLat() {
        return getLat;
    }

    @Override
    public Float getLng() {
        return getLng;
    }

    /**
     * This accessor and the others without public, such as currencyFormat(), image(), images(),
     * timeZoneOffset() and the two *Internal label accessors, can only be called from code in this
     * package.
     */
    @Override
    Hotel.Currency currency() {
        return currency;
    }

    @Override
    Hotel.CurrencyFormatWrapper currencyFormat() {
        return currencyFormat;
    }

    @Override
    Image image() {
        return image;
    }

    @Override
    List<Image> images() {
        // Hands back the same list reference that was stored, with no copy made here.
        return images;
    }

    @Override
    public List<Facility> getFacilities() {
        return getFacilities;
    }

    @Override
    int timeZoneOffset() {
        return timeZoneOffset;
    }

    @Override
    String guestLabelOverrideInternal() {
        return guestLabelOverrideInternal;
    }

    @Override
    public String getReservationLabelOverride() {
        return getReservationLabelOverride;
    }

    @Override
    String hotelInfoLabelInternal() {
        return hotelInfoLabelInternal;
    }

    @Override
    public Integer getHotelInfoIconId() {
        return getHotelInfoIconId;
    }

    @Override
    public boolean isAllowGuestMessaging() {
        return isAllowGuestMessaging;
    }

    @Override
    public boolean isEnableMessaging() {
        return isEnableMessaging;
    }

    @Override
    public boolean isHideHotelInfo() {
        return isHideHotelInfo;
    }

    @Override
    public boolean isInventoryEnabled() {
        return isInventoryEnabled;
    }

    @Override
    public boolean isProfileScreenEnabled() {
        return isProfileScreenEnabled;
    }

    @Override
    public List<FormField> reservationFields() {
        return reservationFields;
    }

    @Override
    public boolean isBroadcastMessagesEnabled() {
        return isBroadcastMessagesEnabled;
    }

    @Override
    public KeyValue getThemeMobileHomeStyle() {
        return getThemeMobileHomeStyle;
    }

    @Override
    public String toString() {
        // Labels each value with its Java field name rather than its JSON key, and concatenation
        // prints a null reference as "null" instead of throwing.
        return "Hotel{"
            + "getId=" + getId
            + ", getName=" + getName
            + ", getAddress=" + getAddress
            + ", getCustomUrl=" + getCustomUrl
            + ", getCustomFontUrl=" + getCustomFontUrl
            + ", colorInternal=" + colorInternal
            + ", backgroundImageId=" + backgroundImageId
            + ", backgroundImage=" + backgroundImage
            + ", getWelcomeMobileTemplate=" + getWelcomeMobileTemplate
            + ", getConfirmationNumberLabelOverride=" + getConfirmationNumberLabelOverride
            + ", getRoomLabelOverride=" + getRoomLabelOverride
            + ", myStayLabelOverrideInternal=" + myStayLabelOverrideInternal
            + ", isPreArrivalLoginEnabled=" + isPreArrivalLoginEnabled
            + ", getPreArrivalLabelOverride=" + getPreArrivalLabelOverride
            + ", isInHouseLoginEnabled=" + isInHouseLoginEnabled
            + ", getInHouseLabelOverride=" + getInHouseLabelOverride
            + ", isAllowRequestAccessOnLogin=" + isAllowRequestAccessOnLogin
            + ", isGuestAuthRequired=" + isGuestAuthRequired
            + ", isInRequestAccessOnlyMode=" + isInRequestAccessOnlyMode
            + ", getEnvironmentHost=" + getEnvironmentHost
            + ", getSortIndex=" + getSortIndex
            + ", getPhone=" + getPhone
            + ", getInformation=" + getInformation
            + ", getLat=" + getLat
            + ", getLng=" + getLng
            + ", currency=" + currency
            + ", currencyFormat=" + currencyFormat
            + ", image=" + image
            + ", images=" + images
            + ", getFacilities=" + getFacilities
            + ", timeZoneOffset=" + timeZoneOffset
            + ", guestLabelOverrideInternal=" + guestLabelOverrideInternal
            + ", getReservationLabelOverride=" + getReservationLabelOverride
            + ", hotelInfoLabelInternal=" + hotelInfoLabelInternal
            + ", getHotelInfoIconId=" + getHotelInfoIconId
            + ", isAllowGuestMessaging=" + isAllowGuestMessaging
            + ", isEnableMessaging=" + isEnableMessaging
            + ", isHideHotelInfo=" + isHideHotelInfo
            + ", isInventoryEnabled=" + isInventoryEnabled
            + ", isProfileScreenEnabled=" + isProfileScreenEnabled
            + ", reservationFields=" + reservationFields
            + ", isBroadcastMessagesEnabled=" + isBroadcastMessagesEnabled
            + ", getThemeMobileHomeStyle=" + getThemeMobileHomeStyle
            + "}";
    }

    /**
     * Class loader passed to every readValue call so that Parcelable and Serializable values of
     * this app's classes can be instantiated when the parcel is read.
     */
    private static final ClassLoader CL = AutoParcelGson_Hotel.class.getClassLoader();

    /**
     * Android looks up this public static CREATOR field by name to turn a Parcel back into an
     * AutoParcelGson_Hotel and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<AutoParcelGson_Hotel> CREATOR = new Parcelable.Creator<AutoParcelGson_Hotel>() {
        @Override
        public AutoParcelGson_Hotel createFromParcel(Parcel source) {
            return new AutoParcelGson_Hotel(source);
        }

        @Override
        public AutoParcelGson_Hotel[] newArray(int size) {
            // Returns an array of nulls of the requested size; Android fills the slots itself.
            return new AutoParcelGson_Hotel[size];
        }
    };

    /**
     * Reads each value back in the order writeToParcel wrote it and passes them to the checking
     * constructor, so a parcel missing the name, currency or home style throws
     * NullPointerException.
     */
    private AutoParcelGson_Hotel(Parcel in) {
        // readValue returns a boxed Object, so (long), (boolean) and (int) unbox a Long, Boolean
        // or Integer; if the positions drift, for example a String read where a Long was written,
        // the cast throws ClassCastException.
        this((long) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (long) in.readValue(CL),
                (Image) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (boolean) in.readValue(CL),
                (boolean) in.readValue(CL),
                (boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Float) in.readValue(CL),
                (Float) in.readValue(CL),
                (Hotel.Currency) in.readValue(CL),
                (Hotel.CurrencyFormatWrapper) in.readValue(CL),
                (Image) in.readValue(CL),
                (List<Image>) in.readValue(CL),
                (List<Facility>) in.readValue(CL),
                (int) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (boolean) in.readValue(CL),
                (boolean) in.readValue(CL),
                (boolean) in.readValue(CL),
                (boolean) in.readValue(CL),
                (boolean) in.readValue(CL),
                (List<FormField>) in.readValue(CL),
                (boolean) in.readValue(CL),
                (KeyValue) in.readValue(CL));
    }

    /**
     * Writes all 43 values with writeValue in the constructor's parameter order; adding a field
     * means adding it at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the primitive and writes a type tag before it, which is what lets
        // readValue on the other side return a Long again.
        dest.writeValue(getId);
        dest.writeValue(getName);
        dest.writeValue(getAddress);
        dest.writeValue(getCustomUrl);
        dest.writeValue(getCustomFontUrl);
        dest.writeValue(colorInternal);
        dest.writeValue(backgroundImageId);
        // Image, Currency, CurrencyFormatWrapper, the list elements and KeyValue must each be a
        // type Parcel.writeValue accepts, such as Parcelable or Serializable, or this call throws
        // at runtime.
        dest.writeValue(backgroundImage);
        dest.writeValue(getWelcomeMobileTemplate);
        dest.writeValue(getConfirmationNumberLabelOverride);
        dest.writeValue(getRoomLabelOverride);
        dest.writeValue(myStayLabelOverrideInternal);
        dest.writeValue(isPreArrivalLoginEnabled);
        dest.writeValue(getPreArrivalLabelOverride);
        dest.writeValue(isInHouseLoginEnabled);
        dest.writeValue(getInHouseLabelOverride);
        dest.writeValue(isAllowRequestAccessOnLogin);
        dest.writeValue(isGuestAuthRequired);
        dest.writeValue(isInRequestAccessOnlyMode);
        dest.writeValue(getEnvironmentHost);
        dest.writeValue(getSortIndex);
        dest.writeValue(getPhone);
        dest.writeValue(getInformation);
        dest.writeValue(getLat);
        dest.writeValue(getLng);
        dest.writeValue(currency);
        dest.writeValue(currencyFormat);
        dest.writeValue(image);
        // Lists are written element by element with their own tags and read back as new list
        // objects, so the receiving side never shares the sender's list.
        dest.writeValue(images);
        dest.writeValue(getFacilities);
        dest.writeValue(timeZoneOffset);
        dest.writeValue(guestLabelOverrideInternal);
        dest.writeValue(getReservationLabelOverride);
        dest.writeValue(hotelInfoLabelInternal);
        dest.writeValue(getHotelInfoIconId);
        dest.writeValue(isAllowGuestMessaging);
        dest.writeValue(isEnableMessaging);
        dest.writeValue(isHideHotelInfo);
        dest.writeValue(isInventoryEnabled);
        dest.writeValue(isProfileScreenEnabled);
        dest.writeValue(reservationFields);
        dest.writeValue(isBroadcastMessagesEnabled);
        dest.writeValue(getThemeMobileHomeStyle);
    }

    /**
     * Returns 0 because the content written by writeToParcel is not marked as carrying file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
