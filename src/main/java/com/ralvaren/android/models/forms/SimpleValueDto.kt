/*
 * Submitted single string value for a field; it may be null.
 */
package com.ralvaren.android.models.forms

class SimpleValueDto(
    fieldId: Long,
    val value: String?
) : FieldValueDto(fieldId)
