/*
 * Describes a kind of inventory item: its name, optional abbreviation, owning inventory, image,
 * price, guest-creation flag and form fields.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvaren.android.models.AliceSortableEntity;
import com.ralvaren.android.models.Image;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class InventoryItemType extends AliceSortableEntity<InventoryItemType> implements Parcelable {
    public abstract String name();

    public abstract String abbreviation();

    public String fullTitle() {
        // The abbreviation is appended in parentheses only when non-empty: name Towel with
        // abbreviation TW gives Towel (TW), while a null or empty abbreviation gives just Towel.
        return TextUtils.isEmpty(abbreviation()) ? name() : String.format("%s (%s)", name(), abbreviation());
    }

    public abstract long inventoryId();

    abstract Image image();

    public String imageUrl() {
        return Image.urlIfNonNull(image());
    }

    public abstract Float price();

    public abstract boolean isCreatableByGuest();

    public abstract List<FormField> fields();
}
