/*
 * Request body for editing an inventory item, built through create from item data, an optional
 * ticket id and an optional workflow state id. Gson writes the item under "inventoryItem", the
 * ticket id under "id", and the workflow state as an IdEntity under "workflowState".
 * AddRequestPayload is abstract InventoryItemData, and its create factory returns the
 * AutoParcelGson_ value class.
 */
package com.ralvaren.android.network.api;

import com.ralvaren.android.models.inventory.FieldValue;
import com.ralvaren.android.models.inventory.InventoryItemData;
import com.ralvaren.android.network.api.pojo.IdEntity;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.AutoParcelGson;

public final class EditInventoryItemRequest {
    @SerializedName("inventoryItem")
    private final InventoryItemData item;
    @SerializedName("workflowState")
    private final IdEntity wfState;
    @SerializedName("id")
    private final Long ticketId;

    private EditInventoryItemRequest(InventoryItemData item,
                                     Long ticketId,
                                     Integer workflowStateId) {
        this.item = item;
        this.ticketId = ticketId;
        // A null workflowStateId leaves wfState null instead of wrapping it. Otherwise the Integer
        // is unboxed into a new IdEntity, so 3 becomes new IdEntity(3).
        wfState = workflowStateId == null ? null : new IdEntity(workflowStateId.intValue());
    }

    public static EditInventoryItemRequest create(InventoryItemData item,
                                                  Long ticketId,
                                                  Integer workflowStateId) {
        return new EditInventoryItemRequest(item, ticketId, workflowStateId);
    }

    @AutoParcelGson
    public static abstract class AddRequestPayload implements InventoryItemData {
        public static AddRequestPayload create(String identifier, long typeId, Float price,
                                               Date effectiveStart, Date effectiveEnd,
                                               List<FieldValue> valuesList) {
            return new AutoParcelGson_EditInventoryItemRequest_AddRequestPayload(
                    identifier,
                    typeId,
                    price,
                    effectiveStart,
                    effectiveEnd,
                    valuesList);
        }
    }
}
