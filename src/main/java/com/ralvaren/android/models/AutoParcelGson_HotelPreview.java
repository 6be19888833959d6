/*
 * Immutable hotel preview model that maps JSON keys onto its fields through @SerializedName and
 * travels between Android components as a Parcelable. The accessors only return stored fields, and
 * the one checked input is the name, which must not be null. Parcelling is a round trip:
 * writeToParcel writes all twenty-one fields with writeValue in declaration order, and the private
 * Parcel constructor, reached through CREATOR, reads them back in that same order. A field that is
 * added, removed or moved must therefore be changed in the public constructor's argument list, in
 * both parcel methods and in toString together.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements the accessors HotelPreview declares by returning final fields that are set once in
 * the constructor and never reassigned.
 */
final class AutoParcelGson_HotelPreview extends HotelPreview {
    /**
     * Each annotation gives the JSON key Gson uses for its field, so a field can be renamed
     * without changing the mapping, as with "id" here feeding the field getId.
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
    @SerializedName(value = "color")
    private final String colorInternal;
    /**
     * The id and the nested Image object arrive under two separate JSON keys, and nothing in this
     * class checks that they agree.
     */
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
    @SerializedName(value = "requireAuthentication")
    private final boolean isGuestAuthRequired;
    @SerializedName(value = "requestAccessOnly")
    private final boolean isInRequestAccessOnlyMode;
    @SerializedName(value = "environmentHost")
    private final String getEnvironmentHost;
    /**
     * This field is boxed, so it can hold null when no sort index is set. The primitive id and
     * flags cannot hold null and read as 0 or false instead.
     */
    @SerializedName(value = "sortIndex")
    private final Integer getSortIndex;

    /**
     * Takes every field in declaration order, which the Parcel constructor relies on. Only getName
     * is checked, so every other reference argument may be null.
     */
    AutoParcelGson_HotelPreview(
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
            Integer getSortIndex) {
        this.getId = getId;
        // A null name fails fast with NullPointerException, and this includes a parcel that
        // carries null in the name slot, so no instance ever exists without a name.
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
    }

    /**
     * Each accessor below returns its field as stored. The reference-typed ones may return null,
     * except getName.
     */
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

    /**
     * Prints every field by name, and null references print as "null". For example, id 7 with name
     * "Sea" starts "HotelPreview{getId=7, getName=Sea, ". The backgroundImage part comes from
     * Image's own toString.
     */
    @Override
    public String toString() {
        return "HotelPreview{"
                + "getId=" + getId + ", "
                + "getName=" + getName + ", "
                + "getAddress=" + getAddress + ", "
                + "getCustomUrl=" + getCustomUrl + ", "
                + "getCustomFontUrl=" + getCustomFontUrl + ", "
                + "colorInternal=" + colorInternal + ", "
                + "backgroundImageId=" + backgroundImageId + ", "
                + "backgroundImage=" + backgroundImage + ", "
                + "getWelcomeMobileTemplate=" + getWelcomeMobileTemplate + ", "
                + "getConfirmationNumberLabelOverride=" + getConfirmationNumberLabelOverride + ", "
                + "getRoomLabelOverride=" + getRoomLabelOverride + ", "
                + "myStayLabelOverrideInternal=" + myStayLabelOverrideInternal + ", "
                + "isPreArrivalLoginEnabled=" + isPreArrivalLoginEnabled + ", "
                + "getPreArrivalLabelOverride=" + getPreArrivalLabelOverride + ", "
                + "isInHouseLoginEnabled=" + isInHouseLoginEnabled + ", "
                + "getInHouseLabelOverride=" + getInHouseLabelOverride + ", "
                + "isAllowRequestAccessOnLogin=" + isAllowRequestAccessOnLogin + ", "
                + "isGuestAuthRequired=" + isGuestAuthRequired + ", "
                + "isInRequestAccessOnlyMode=" + isInRequestAccessOnlyMode + ", "
                + "getEnvironmentHost=" + getEnvironmentHost + ", "
                + "getSortIndex=" + getSortIndex
                + "}";
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * createFromParcel hands the parcel to the private constructor, and newArray returns an array
     * of nulls of the given size.
     */
    public static final Parcelable.Creator<AutoParcelGson_HotelPreview> CREATOR = new Parcelable.Creator<AutoParcelGson_HotelPreview>() {
        @Override
        public AutoParcelGson_HotelPreview createFromParcel(Parcel in) {
            return new AutoParcelGson_HotelPreview(in);
        }

        @Override
        public AutoParcelGson_HotelPreview[] newArray(int size) {
            return new AutoParcelGson_HotelPreview[size];
        }
    };

    /**
     * This class loader is passed to readValue so that Parcelable values written by class name,
     * such as the background Image, can be loaded when they are read back.
     */
    private static final ClassLoader CL = AutoParcelGson_HotelPreview.class.getClassLoader();

    /**
     * Reads the 21 values in exactly the order writeToParcel wrote them and casts each one to its
     * boxed type. The Long and Boolean values are unboxed when passed on, and they are never null
     * because they were written from primitives. A read taken out of order would hand one field's
     * value to another field's cast and throw ClassCastException.
     */
    private AutoParcelGson_HotelPreview(Parcel in) {
        this(
            (Long) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Long) in.readValue(CL),
            (Image) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (Integer) in.readValue(CL));
    }

    /**
     * writeValue writes a type tag before each value, and that tag is what lets readValue restore
     * the boxed Long, Boolean, String, Integer or Parcelable. A null getSortIndex is written as
     * null and comes back as null. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(getName);
        dest.writeValue(getAddress);
        dest.writeValue(getCustomUrl);
        dest.writeValue(getCustomFontUrl);
        dest.writeValue(colorInternal);
        dest.writeValue(backgroundImageId);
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
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
