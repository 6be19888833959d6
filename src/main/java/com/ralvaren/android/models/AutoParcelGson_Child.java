/*
 * Immutable Child value holding an id, an optional sort index, a required name and a price. The
 * @SerializedName keys tie each field to its JSON name for Gson. The Parcelable half writes the
 * four fields with writeToParcel and rebuilds them through CREATOR and the private Parcel
 * constructor, which must read the values in the same order they were written.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Child extends Child {

    @SerializedName("id")
    private final long id;
    @SerializedName("sortIndex")
    private final Integer sortIndex;
    @SerializedName("name")
    private final String name;
    @SerializedName("price")
    private final float price;

    AutoParcelGson_Child(
            long id,
            Integer sortIndex,
            String name,
            float price) {
        this.id = id;
        this.sortIndex = sortIndex;
        // name is the only reference that must be non-null; sortIndex is stored even when null.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.price = price;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Integer getSortIndex() {
        return sortIndex;
    }

    /**
     * Package-private, so only code in com.ralvaren.android.models reads the name directly.
     */
    @Override
    String getName() {
        return name;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "Child{"
                + "id=" + id + ", "
                + "sortIndex=" + sortIndex + ", "
                + "name=" + name + ", "
                + "price=" + price
                + "}";
    }

    /**
     * Reads id, sortIndex, name and price in writeToParcel's order; the boxed Long and Float unbox
     * into the primitive parameters.
     */
    private AutoParcelGson_Child(Parcel in) {
        this(
                ((Long) in.readValue(CL)),
                ((Integer) in.readValue(CL)),
                ((String) in.readValue(CL)),
                ((Float) in.readValue(CL))
        );
    }

    public static final Parcelable.Creator<AutoParcelGson_Child> CREATOR = new Parcelable.Creator<AutoParcelGson_Child>() {
        @Override
        public AutoParcelGson_Child createFromParcel(Parcel in) {
            return new AutoParcelGson_Child(in);
        }

        @Override
        public AutoParcelGson_Child[] newArray(int size) {
            return new AutoParcelGson_Child[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes id and price to Long and Float, which is what the reading constructor
        // casts them back to.
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
        dest.writeValue(price);
    }

    /**
     * Initialised after CREATOR in textual order, which is harmless because it is read only when a
     * parcel is unpacked.
     */
    private static final ClassLoader CL = AutoParcelGson_Child.class.getClassLoader();

}
