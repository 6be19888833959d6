/*
 * Describes an inventory belonging to a facility, with labels for its optional effective period,
 * price and identifier, plus its image, item types and form fields. The two helper methods scan
 * itemTypes for types a guest may create: one collects all of them and the other stops at the
 * first match.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;

import com.ralvaren.android.models.AliceSortableEntity;
import com.ralvaren.android.models.Image;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Inventory extends AliceSortableEntity<Inventory> implements Parcelable {

    public abstract String name();

    public abstract String description();

    public abstract long facilityId();

    public abstract boolean hasEffectivePeriod();
    public abstract String effectivePeriodLabel();

    public abstract boolean hasPrice();
    public abstract String priceLabel();

    public abstract String identifierLabel();

    abstract Image image();
    public String imageUrl() {
        // The URL is resolved through Image.urlIfNonNull on each call rather than stored.
        return Image.urlIfNonNull(image());
    }

    public abstract List<InventoryItemType> itemTypes();

    public abstract List<FormField> fields();

    public List<InventoryItemType> getCreatableItemTypes() {
        // A new list is built on every call and keeps the order of itemTypes; it is empty when no
        // type is creatable by guests.
        List<InventoryItemType> ret = new ArrayList<>();
        for (InventoryItemType itemType : itemTypes()) {
            if (itemType.isCreatableByGuest()) {
                ret.add(itemType);
            }
        }
        return ret;
    }

    public boolean hasCreatableItemTypes() {
        // Returns at the first guest-creatable type, so it is true exactly when
        // getCreatableItemTypes would be non-empty, without allocating a list.
        for (InventoryItemType itemType : itemTypes()) {
            if (itemType.isCreatableByGuest()) {
                return true;
            }
        }
        return false;
    }
}
