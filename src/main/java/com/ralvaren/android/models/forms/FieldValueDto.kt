package com.ralvaren.android.models.forms

/**
 * Base for the per-field values collected in InventoryItemDto.valuesList.
 */
abstract class FieldValueDto(val fieldId: Long)
