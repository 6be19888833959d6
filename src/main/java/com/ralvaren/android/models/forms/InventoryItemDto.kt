/*
 * Data for saving an inventory item: the earlier item if there is one, the type, the identifier,
 * an optional price and dates, and the per-field values.
 */
package com.ralvaren.android.models.forms

import com.ralvaren.android.models.inventory.InventoryItem
import java.util.Date

data class InventoryItemDto(
    val oldItem: InventoryItem?,
    val itemTypeId: Long,
    val identifier: String,
    val price: Float?,
    val startDate: Date?,
    val endDate: Date?,
    val valuesList: List<FieldValueDto>
)
