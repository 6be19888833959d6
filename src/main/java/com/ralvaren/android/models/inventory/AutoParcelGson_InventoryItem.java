/*
 * Models one inventory item in final fields: id, identifier text, item type id, optional price,
 * optional effective start and end dates, and its list of FieldValue entries. Gson maps it from
 * the keys in @SerializedName. writeToParcel and the Parcel constructor copy the seven fields in a
 * fixed order. equals and hashCode use all seven fields, so two items with the same id but
 * different field values are unequal.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_InventoryItem extends InventoryItem {

    @SerializedName("id")
    private final long getId;
    @SerializedName("identifier")
    private final String identifier;
    @SerializedName("inventoryItemTypeId")
    private final long typeId;
    @SerializedName("price")
    private final Float price;
    @SerializedName("effectiveStart")
    private final Date effectiveStart;
    @SerializedName("effectiveEnd")
    private final Date effectiveEnd;
    /**
     * Each element is a FieldValue, and FieldValue's own equals drives the list comparison in
     * equals below.
     */
    @SerializedName("fieldValues")
    private final List<FieldValue> valuesList;

    AutoParcelGson_InventoryItem(
            long getId,
            String identifier,
            long typeId,
            Float price,
            Date effectiveStart,
            Date effectiveEnd,
            List<FieldValue> valuesList) {
        this.getId = getId;
        // identifier and valuesList are required. price and both dates may be null, and nothing
        // checks that effectiveStart comes before effectiveEnd.
        if (identifier == null) {
            throw new NullPointerException("Null identifier");
        }
        this.identifier = identifier;
        this.typeId = typeId;
        this.price = price;
        this.effectiveStart = effectiveStart;
        this.effectiveEnd = effectiveEnd;
        if (valuesList == null) {
            throw new NullPointerException("Null valuesList");
        }
        this.valuesList = valuesList;
    }

    @Override
    public long getId() {
        return getId;
    }

    @Override
    public String identifier() {
        return identifier;
    }

    @Override
    public long typeId() {
        return typeId;
    }

    @Override
    public Float price() {
        return price;
    }

    @Override
    public Date effectiveStart() {
        return effectiveStart;
    }

    @Override
    public Date effectiveEnd() {
        return effectiveEnd;
    }

    @Override
    public List<FieldValue> valuesList() {
        return valuesList;
    }

    @Override
    public String toString() {
        return "InventoryItem{"
                + "getId=" + getId + ", "
                + "identifier=" + identifier + ", "
                + "typeId=" + typeId + ", "
                + "price=" + price + ", "
                + "effectiveStart=" + effectiveStart + ", "
                + "effectiveEnd=" + effectiveEnd + ", "
                + "valuesList=" + valuesList
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InventoryItem) {
            InventoryItem that = (InventoryItem) o;
            // The primitive ids compare with ==, the nullable fields with a null-safe equals, and
            // the required identifier and valuesList call equals directly.
            return (this.getId == that.getId())
                    && (this.identifier.equals(that.identifier()))
                    && (this.typeId == that.typeId())
                    && ((this.price == null) ? (that.price() == null) : this.price.equals(that.price()))
                    && ((this.effectiveStart == null) ? (that.effectiveStart() == null) : this.effectiveStart.equals(that.effectiveStart()))
                    && ((this.effectiveEnd == null) ? (that.effectiveEnd() == null) : this.effectiveEnd.equals(that.effectiveEnd()))
                    && (this.valuesList.equals(that.valuesList()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits the way Long.hashCode does. For getId = 4294967298
        // (0x1_0000_0002), getId >>> 32 is 1 and the XOR gives 0x1_0000_0003. The compound ^= then
        // keeps only the low 32 bits, so 3 is mixed into h.
        h ^= (this.getId >>> 32) ^ this.getId;
        h *= 1000003;
        h ^= this.identifier.hashCode();
        h *= 1000003;
        h ^= (this.typeId >>> 32) ^ this.typeId;
        h *= 1000003;
        h ^= (this.price == null) ? 0 : this.price.hashCode();
        h *= 1000003;
        h ^= (this.effectiveStart == null) ? 0 : this.effectiveStart.hashCode();
        h *= 1000003;
        h ^= (this.effectiveEnd == null) ? 0 : this.effectiveEnd.hashCode();
        h *= 1000003;
        h ^= this.valuesList.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcelGson_InventoryItem.class.getClassLoader();

    /**
     * Reads the seven values in writeToParcel order. The Date values travel through
     * Parcel.writeValue as Serializable objects, since java.util.Date is Serializable.
     */
    private AutoParcelGson_InventoryItem(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Float) in.readValue(CL),
                (Date) in.readValue(CL),
                (Date) in.readValue(CL),
                (List<FieldValue>) in.readValue(CL)
        );
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(identifier);
        dest.writeValue(typeId);
        dest.writeValue(price);
        dest.writeValue(effectiveStart);
        dest.writeValue(effectiveEnd);
        dest.writeValue(valuesList);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The framework calls this Creator to rebuild items from a Parcel; each call builds a new
     * instance through the private Parcel constructor.
     */
    public static final Creator<AutoParcelGson_InventoryItem> CREATOR = new Creator<AutoParcelGson_InventoryItem>() {
        @Override
        public AutoParcelGson_InventoryItem createFromParcel(Parcel in) {
            return new AutoParcelGson_InventoryItem(in);
        }

        @Override
        public AutoParcelGson_InventoryItem[] newArray(int size) {
            return new AutoParcelGson_InventoryItem[size];
        }
    };

}
