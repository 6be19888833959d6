/*
 * Holds one field value of an inventory item in final fields: two Long field ids, an optional text
 * value and an optional list of images. Each @SerializedName gives the JSON key Gson uses for that
 * field. writeToParcel and the private Parcel constructor move the same four values through an
 * Android Parcel in one fixed order. Equality and hashing cover all four fields, and the
 * constructor rejects null only for the two ids.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.Image;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_FieldValue extends FieldValue {

    /**
     * FieldValue.fieldId() passes this value first to LongFallbacks.firstNonNull, with
     * invItemFieldId as the second argument.
     */
    @SerializedName("fieldId")
    private final Long realFieldId;
    @SerializedName("inventoryItemFieldId")
    private final Long invItemFieldId;
    @SerializedName("value")
    private final String value;
    @SerializedName("attachments")
    private final List<Image> attachmentsRaw;

    AutoParcelGson_FieldValue(
            Long realFieldId,
            Long invItemFieldId,
            String value,
            List<Image> attachmentsRaw) {
        // Because both ids are required, equals and hashCode call methods on them without null
        // guards; value and attachmentsRaw are stored even when null.
        if (realFieldId == null) {
            throw new NullPointerException("Null realFieldId");
        }
        this.realFieldId = realFieldId;
        if (invItemFieldId == null) {
            throw new NullPointerException("Null invItemFieldId");
        }
        this.invItemFieldId = invItemFieldId;
        this.value = value;
        this.attachmentsRaw = attachmentsRaw;
    }

    @Override
    Long realFieldId() {
        return realFieldId;
    }

    @Override
    Long invItemFieldId() {
        return invItemFieldId;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    List<Image> attachmentsRaw() {
        return attachmentsRaw;
    }

    @Override
    public String toString() {
        return "FieldValue{"
                + "realFieldId=" + realFieldId + ", "
                + "invItemFieldId=" + invItemFieldId + ", "
                + "value=" + value + ", "
                + "attachmentsRaw=" + attachmentsRaw
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FieldValue) {
            FieldValue that = (FieldValue) o;
            // Compares against any FieldValue through its accessors, not only this class, so
            // another FieldValue with the same four values counts as equal from this side.
            return (this.realFieldId.equals(that.realFieldId()))
                    && (this.invItemFieldId.equals(that.invItemFieldId()))
                    && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
                    && ((this.attachmentsRaw == null) ? (that.attachmentsRaw() == null) : this.attachmentsRaw.equals(that.attachmentsRaw()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each field, in declaration order, with null
        // mapped to 0. Objects that are equal under equals get equal hashes, because both methods
        // use the same four fields.
        int h = 1;
        h *= 1000003;
        h ^= this.realFieldId.hashCode();
        h *= 1000003;
        h ^= this.invItemFieldId.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= (this.attachmentsRaw == null) ? 0 : this.attachmentsRaw.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcelGson_FieldValue.class.getClassLoader();

    /**
     * Reads in exactly the order writeToParcel writes. Changing one without the other shifts every
     * value into the wrong slot and breaks these casts.
     */
    private AutoParcelGson_FieldValue(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (List<Image>) in.readValue(CL)
        );
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(realFieldId);
        dest.writeValue(invItemFieldId);
        dest.writeValue(value);
        dest.writeValue(attachmentsRaw);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoParcelGson_FieldValue> CREATOR = new Creator<AutoParcelGson_FieldValue>() {
        @Override
        public AutoParcelGson_FieldValue createFromParcel(Parcel in) {
            return new AutoParcelGson_FieldValue(in);
        }

        @Override
        public AutoParcelGson_FieldValue[] newArray(int size) {
            return new AutoParcelGson_FieldValue[size];
        }
    };

}
