/*
 * Holds an immutable facility group record: an id, an optional sort index, a required name,
 * optional information text and an icon. Gson binds each field to the JSON key named in its
 * @SerializedName. The same five values also travel through an Android Parcel. writeToParcel
 * writes them with writeValue in declaration order, and the private Parcel constructor reads them
 * back in that order. It then delegates to the main constructor, so the name check runs on both
 * paths.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_FacilityGroup extends FacilityGroup {

    /**
     * Stored as a primitive, so an id always has a value. The Parcel path unboxes whatever
     * readValue returns for it.
     */
    @SerializedName(value = "id")
    private final long getId;

    @SerializedName(value = "sortIndex")
    private final Integer getSortIndex;

    @SerializedName(value = "name")
    private final String getName;

    @SerializedName(value = "information")
    private final String getInformation;

    @SerializedName(value = "icon")
    private final Image icon;

    AutoParcelGson_FacilityGroup(
            long getId,
            Integer getSortIndex,
            String getName,
            String getInformation,
            Image icon) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        // The name is the only value rejected when null. The sort index, information and icon may
        // all be null.
        if (getName == null) {
            throw new NullPointerException("Null getName");
        }
        this.getName = getName;
        this.getInformation = getInformation;
        this.icon = icon;
    }

    @Override
    public long getId() {
        return getId;
    }

    @Override
    public Integer getSortIndex() {
        return getSortIndex;
    }

    @Override
    public String getName() {
        return getName;
    }

    @Override
    public String getInformation() {
        return getInformation;
    }

    @Override
    Image icon() {
        return icon;
    }

    @Override
    public String toString() {
        return "FacilityGroup{"
                + "getId=" + getId + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "getName=" + getName + ", "
                + "getInformation=" + getInformation + ", "
                + "icon=" + icon
                + "}";
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel. newArray only allocates
     * the array and fills no slots.
     */
    public static final Parcelable.Creator<AutoParcelGson_FacilityGroup> CREATOR = new Parcelable.Creator<AutoParcelGson_FacilityGroup>() {
        @Override
        public AutoParcelGson_FacilityGroup createFromParcel(Parcel in) {
            return new AutoParcelGson_FacilityGroup(in);
        }
        @Override
        public AutoParcelGson_FacilityGroup[] newArray(int size) {
            return new AutoParcelGson_FacilityGroup[size];
        }
    };

    /**
     * Passed to every readValue so that nested values needing a class lookup resolve against the
     * loader that loaded this class.
     */
    private static final ClassLoader CL = AutoParcelGson_FacilityGroup.class.getClassLoader();

    private AutoParcelGson_FacilityGroup(Parcel in) {
        // The reads must mirror writeToParcel exactly: id, sort index, name, information, icon.
        // Swapping two reads would cast a value to the wrong type and throw.
        this(
                (long) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Image) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(getName);
        dest.writeValue(getInformation);
        dest.writeValue(icon);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no special objects such as file descriptors.
        return 0;
    }
}
