/*
 * Read-only accessors for an inventory item's identifier, type, price, effective dates and field
 * values.
 */
package com.ralvaren.android.models.inventory;

import java.util.Date;
import java.util.List;

public interface InventoryItemData {
    String identifier();

    long typeId();

    Float price();

    Date effectiveStart();

    Date effectiveEnd();

    List<FieldValue> valuesList();
}
