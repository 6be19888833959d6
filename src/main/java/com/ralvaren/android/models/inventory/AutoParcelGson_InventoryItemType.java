/*
 * Models an inventory item type in final fields: id, sort index, name, optional abbreviation and
 * image, and the owning inventory id. It also holds a guest-creatable flag, an optional price and
 * its own list of form fields. Gson fills it from the @SerializedName keys, and the Parcelable
 * methods write and read the nine fields in declaration order.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.Image;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_InventoryItemType extends InventoryItemType {

    @SerializedName("id")
    private final long getId;
    @SerializedName("sortIndex")
    private final Integer getSortIndex;
    @SerializedName("name")
    private final String name;
    @SerializedName("abbreviation")
    private final String abbreviation;
    @SerializedName("image")
    private final Image image;
    @SerializedName("inventoryId")
    private final long inventoryId;
    @SerializedName("creatableByGuest")
    private final boolean isCreatableByGuest;
    /**
     * A nullable Float, so an absent price stays distinct from 0.
     */
    @SerializedName("price")
    private final Float price;
    @SerializedName("fields")
    private final List<FormField> fields;

    AutoParcelGson_InventoryItemType(
            long getId,
            Integer getSortIndex,
            String name,
            String abbreviation,
            Image image,
            long inventoryId,
            boolean isCreatableByGuest,
            Float price,
            List<FormField> fields) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        // Only name and fields are required. abbreviation, image and price may be null, and
        // inventoryId is not checked against any Inventory.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.abbreviation = abbreviation;
        this.image = image;
        this.inventoryId = inventoryId;
        this.isCreatableByGuest = isCreatableByGuest;
        this.price = price;
        if (fields == null) {
            throw new NullPointerException("Null fields");
        }
        this.fields = fields;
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
    public String name() {
        return name;
    }

    @Override
    public String abbreviation() {
        return abbreviation;
    }

    /**
     * Package-private accessor, so the image is visible only inside this package.
     */
    @Override
    Image image() {
        return image;
    }

    @Override
    public long inventoryId() {
        return inventoryId;
    }

    @Override
    public boolean isCreatableByGuest() {
        return isCreatableByGuest;
    }

    @Override
    public Float price() {
        return price;
    }

    @Override
    public List<FormField> fields() {
        return fields;
    }

    @Override
    public String toString() {
        return "InventoryItemType{"
                + "getId=" + getId + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "name=" + name + ", "
                + "abbreviation=" + abbreviation + ", "
                + "image=" + image + ", "
                + "inventoryId=" + inventoryId + ", "
                + "isCreatableByGuest=" + isCreatableByGuest + ", "
                + "price=" + price + ", "
                + "fields=" + fields
                + "}";
    }

    /**
     * Class loader passed to every readValue call, so values of app classes in the Parcel can be
     * instantiated.
     */
    private static final ClassLoader CL = AutoParcelGson_InventoryItemType.class.getClassLoader();

    /**
     * Unboxes Long and Boolean values into getId, inventoryId and isCreatableByGuest. A null in
     * those slots would fail on unboxing, so the write side must always emit them, as
     * writeToParcel does.
     */
    private AutoParcelGson_InventoryItemType(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Image) in.readValue(CL),
                (Long) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Float) in.readValue(CL),
                (List<FormField>) in.readValue(CL)
        );
    }

    /**
     * Writes nine values. For example, price=null goes out as a null marker and comes back as a
     * null Float, while inventoryId is boxed to Long.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(name);
        dest.writeValue(abbreviation);
        dest.writeValue(image);
        dest.writeValue(inventoryId);
        dest.writeValue(isCreatableByGuest);
        dest.writeValue(price);
        dest.writeValue(fields);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The framework rebuilds instances through this Creator; newArray only sizes a typed array.
     */
    public static final Creator<AutoParcelGson_InventoryItemType> CREATOR = new Creator<AutoParcelGson_InventoryItemType>() {
        @Override
        public AutoParcelGson_InventoryItemType createFromParcel(Parcel in) {
            return new AutoParcelGson_InventoryItemType(in);
        }

        @Override
        public AutoParcelGson_InventoryItemType[] newArray(int size) {
            return new AutoParcelGson_InventoryItemType[size];
        }
    };

}
