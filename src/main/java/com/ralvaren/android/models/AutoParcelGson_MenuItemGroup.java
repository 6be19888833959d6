/*
 * Holds an immutable menu item group made of an id, an optional sortIndex and a required name,
 * mapped from JSON by Gson SerializedName keys and copied through Android Parcels. The Parcel
 * constructor reads the three values in the order writeToParcel writes them and passes them
 * through the main constructor, so a null name throws NullPointerException on either path.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MenuItemGroup extends MenuItemGroup {
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "sortIndex")
    private final Integer sortIndex;
    @SerializedName(value = "name")
    private final String name;

    AutoParcelGson_MenuItemGroup(
            long id,
            Integer sortIndex,
            String name) {
        this.id = id;
        this.sortIndex = sortIndex;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Integer getSortIndex() {
        return sortIndex;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "MenuItemGroup{"
                + "id=" + id + ", "
                + "sortIndex=" + sortIndex + ", "
                + "name=" + name
                + "}";
    }

    public static final Parcelable.Creator<AutoParcelGson_MenuItemGroup> CREATOR = new Parcelable.Creator<AutoParcelGson_MenuItemGroup>() {
        @Override
        public AutoParcelGson_MenuItemGroup createFromParcel(Parcel in) {
            return new AutoParcelGson_MenuItemGroup(in);
        }

        @Override
        public AutoParcelGson_MenuItemGroup[] newArray(int size) {
            return new AutoParcelGson_MenuItemGroup[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_MenuItemGroup.class.getClassLoader();

    /**
     * The Long cast is unboxed into the long id parameter. This holds because writeToParcel always
     * writes id as a non-null box in the first slot.
     */
    private AutoParcelGson_MenuItemGroup(Parcel in) {
        this(
            (Long) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, sortIndex, name must stay the same as the reads in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
