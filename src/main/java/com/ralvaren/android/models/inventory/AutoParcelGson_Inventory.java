/*
 * Models an inventory in final fields: id, sort index, name, its item types, an identifier label
 * and its form fields. It also holds an optional description, image, price settings and
 * effective-period settings, plus the facility id. Gson maps each field from the key in its
 * @SerializedName. writeToParcel and the private Parcel constructor carry all thirteen values
 * through a Parcel in one fixed order. The nested InventoryItemType and FormField lists go through
 * Parcel.writeValue as lists and are rebuilt with this class's loader.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.Image;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Inventory extends Inventory {

    @SerializedName("id")
    private final long getId;
    @SerializedName("sortIndex")
    private final Integer getSortIndex;
    @SerializedName("name")
    private final String name;
    /**
     * The JSON key is "inventoryItemTypes" while the field is itemTypes, so renaming the field
     * does not change the JSON mapping.
     */
    @SerializedName("inventoryItemTypes")
    private final List<InventoryItemType> itemTypes;
    @SerializedName("identifierLabel")
    private final String identifierLabel;
    @SerializedName("fields")
    private final List<FormField> fields;
    @SerializedName("description")
    private final String description;
    @SerializedName("image")
    private final Image image;
    /**
     * hasPrice and hasEffectivePeriod are plain booleans, and priceLabel and effectivePeriodLabel
     * are nullable strings. The constructor does not tie a flag to its label, so a true flag with
     * a null label is accepted.
     */
    @SerializedName("hasPrice")
    private final boolean hasPrice;
    @SerializedName("priceLabel")
    private final String priceLabel;
    @SerializedName("hasEffectivePeriod")
    private final boolean hasEffectivePeriod;
    @SerializedName("effectivePeriodLabel")
    private final String effectivePeriodLabel;
    @SerializedName("facilityId")
    private final long facilityId;

    AutoParcelGson_Inventory(
            long getId,
            Integer getSortIndex,
            String name,
            List<InventoryItemType> itemTypes,
            String identifierLabel,
            List<FormField> fields,
            String description,
            Image image,
            boolean hasPrice,
            String priceLabel,
            boolean hasEffectivePeriod,
            String effectivePeriodLabel,
            long facilityId) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        // name, itemTypes, identifierLabel and fields must be non-null. An empty list is accepted,
        // so an inventory with no item types or no fields is valid here. description, image and
        // the price and period labels are stored as given.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (itemTypes == null) {
            throw new NullPointerException("Null itemTypes");
        }
        this.itemTypes = itemTypes;
        if (identifierLabel == null) {
            throw new NullPointerException("Null identifierLabel");
        }
        this.identifierLabel = identifierLabel;
        if (fields == null) {
            throw new NullPointerException("Null fields");
        }
        this.fields = fields;
        this.description = description;
        this.image = image;
        this.hasPrice = hasPrice;
        this.priceLabel = priceLabel;
        this.hasEffectivePeriod = hasEffectivePeriod;
        this.effectivePeriodLabel = effectivePeriodLabel;
        this.facilityId = facilityId;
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
    public List<InventoryItemType> itemTypes() {
        return itemTypes;
    }

    @Override
    public String identifierLabel() {
        return identifierLabel;
    }

    @Override
    public List<FormField> fields() {
        return fields;
    }

    @Override
    public String description() {
        return description;
    }

    /**
     * Package-private, unlike most accessors here, so the image is reachable only from code in
     * this package.
     */
    @Override
    Image image() {
        return image;
    }

    @Override
    public boolean hasPrice() {
        return hasPrice;
    }

    @Override
    public String priceLabel() {
        return priceLabel;
    }

    @Override
    public boolean hasEffectivePeriod() {
        return hasEffectivePeriod;
    }

    @Override
    public String effectivePeriodLabel() {
        return effectivePeriodLabel;
    }

    @Override
    public long facilityId() {
        return facilityId;
    }

    /**
     * Prints the full nested itemTypes and fields lists, so the text grows with the size of those
     * lists.
     */
    @Override
    public String toString() {
        return "Inventory{"
                + "getId=" + getId + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "name=" + name + ", "
                + "itemTypes=" + itemTypes + ", "
                + "identifierLabel=" + identifierLabel + ", "
                + "fields=" + fields + ", "
                + "description=" + description + ", "
                + "image=" + image + ", "
                + "hasPrice=" + hasPrice + ", "
                + "priceLabel=" + priceLabel + ", "
                + "hasEffectivePeriod=" + hasEffectivePeriod + ", "
                + "effectivePeriodLabel=" + effectivePeriodLabel + ", "
                + "facilityId=" + facilityId
                + "}";
    }

    private static final ClassLoader CL = AutoParcelGson_Inventory.class.getClassLoader();

    /**
     * Reads thirteen values in the order writeToParcel writes them. getId, hasPrice,
     * hasEffectivePeriod and facilityId come back boxed and are unboxed into primitive parameters.
     * The null checks in the main constructor run again on the decoded values.
     */
    private AutoParcelGson_Inventory(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (List<InventoryItemType>) in.readValue(CL),
                (String) in.readValue(CL),
                (List<FormField>) in.readValue(CL),
                (String) in.readValue(CL),
                (Image) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL)
        );
    }

    /**
     * This order defines the Parcel layout for the class. Adding, removing or reordering a field
     * means changing the Parcel constructor in the same way.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(name);
        dest.writeValue(itemTypes);
        dest.writeValue(identifierLabel);
        dest.writeValue(fields);
        dest.writeValue(description);
        dest.writeValue(image);
        dest.writeValue(hasPrice);
        dest.writeValue(priceLabel);
        dest.writeValue(hasEffectivePeriod);
        dest.writeValue(effectivePeriodLabel);
        dest.writeValue(facilityId);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework rebuilds instances from a Parcel through this Creator. newArray only
     * allocates an array of the requested size with null slots.
     */
    public static final Creator<AutoParcelGson_Inventory> CREATOR = new Creator<AutoParcelGson_Inventory>() {
        @Override
        public AutoParcelGson_Inventory createFromParcel(Parcel in) {
            return new AutoParcelGson_Inventory(in);
        }

        @Override
        public AutoParcelGson_Inventory[] newArray(int size) {
            return new AutoParcelGson_Inventory[size];
        }
    };

}
