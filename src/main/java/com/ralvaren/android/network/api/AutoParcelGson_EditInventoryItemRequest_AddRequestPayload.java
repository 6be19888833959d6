/*
 * Immutable value implementation of EditInventoryItemRequest.AddRequestPayload, which
 * AddRequestPayload.create builds. The constructor stores six values and rejects a null identifier
 * or field-value list, while price and both dates may be null. The Gson annotations set the JSON
 * keys, so typeId is written as "inventoryItemTypeId" and valuesList as "fieldValues". equals
 * compares against any AddRequestPayload through its accessors, and hashCode mixes the same six
 * fields, so equal payloads hash alike.
 */
package com.ralvaren.android.network.api;

import com.ralvaren.android.models.inventory.FieldValue;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_EditInventoryItemRequest_AddRequestPayload extends EditInventoryItemRequest.AddRequestPayload {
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
    @SerializedName("fieldValues")
    private final List<FieldValue> valuesList;

    AutoParcelGson_EditInventoryItemRequest_AddRequestPayload(
            String identifier,
            long typeId,
            Float price,
            Date effectiveStart,
            Date effectiveEnd,
            List<FieldValue> valuesList) {
        // identifier and valuesList are required because equals and hashCode call methods on them
        // without null checks.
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
        return "AddRequestPayload{identifier=" + identifier + ", typeId=" + typeId + ", price=" + price
                + ", effectiveStart=" + effectiveStart + ", effectiveEnd=" + effectiveEnd + ", valuesList=" + valuesList
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AddRequestPayload implementation, not only this class, and reads the other
        // side through its accessors. A nullable field matches when both sides are null.
        if (o instanceof EditInventoryItemRequest.AddRequestPayload) {
            EditInventoryItemRequest.AddRequestPayload that = (EditInventoryItemRequest.AddRequestPayload) o;
            return identifier.equals(that.identifier())
                    && typeId == that.typeId()
                    && (price == null ? that.price() == null : price.equals(that.price()))
                    && (effectiveStart == null ? that.effectiveStart() == null
                    : effectiveStart.equals(that.effectiveStart()))
                    && (effectiveEnd == null ? that.effectiveEnd() == null
                    : effectiveEnd.equals(that.effectiveEnd()))
                    && valuesList.equals(that.valuesList());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs in the next field's hash. The
        // long typeId is folded to an int by XORing its high and low halves. A null price or date
        // contributes 0.
        return ((((int) ((identifier.hashCode() ^ 0xf4243) * 1000003 ^ (typeId >>> 32 ^ typeId)) * 1000003
                ^ (price == null ? 0 : price.hashCode())) * 1000003
                ^ (effectiveStart == null ? 0 : effectiveStart.hashCode())) * 1000003
                ^ (effectiveEnd != null ? effectiveEnd.hashCode() : 0)) * 1000003 ^ valuesList.hashCode();
    }
}
